package com.evtavia.beststatus;

/**
 * Another name for {@link AppConfig}: its static fields are AppConfig's own.
 */
public class AppGlobals extends AppConfig {
}
