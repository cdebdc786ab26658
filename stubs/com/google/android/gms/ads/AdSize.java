// A stand-in for the AdMob SDK: it fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The size of a banner, in dp.
 */
public final class AdSize {

    /** The height of every banner here, in dp. */
    private static final int BANNER_HEIGHT_DP = 50;

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * The adaptive banner size for the given width in dp.
     */
    public static AdSize a(Context context, int widthDp) {
        // Height is fixed whatever the device, unlike the SDK's adaptive sizes.
        return new AdSize(widthDp, BANNER_HEIGHT_DP);
    }
}
