/*
 * Declares an empty public class with no fields or methods.
 */
package com.evtavia.beststatus;

public class Placeholder {

}
