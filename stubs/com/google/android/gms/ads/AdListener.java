// A stand-in for the AdMob SDK: it fetches and shows nothing.
package com.google.android.gms.ads;

/**
 * Told what happens to an ad; here only that it was closed.
 */
public class AdListener {

    /**
     * Called when the ad was closed.
     */
    public void a() {
    }
}
