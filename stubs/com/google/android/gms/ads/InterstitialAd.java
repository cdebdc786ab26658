// A stand-in for the AdMob SDK: it fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad: loading it succeeds at once, and showing it closes it at once.
 */
public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Marks the ad loaded at once without fetching, whereas the SDK loads asynchronously and
        // reports through the listener.
        loaded = true;
    }

    /**
     * Whether an ad is loaded.
     */
    public boolean b() {
        return loaded;
    }

    /**
     * Whether an ad is loading; never, since loadAd ends loaded.
     */
    public boolean c() {
        return false;
    }

    /**
     * Shows the ad: it is used up and at once reported closed.
     */
    public void d() {
        loaded = false;
        if (listener != null) {
            listener.a();
        }
    }
}
