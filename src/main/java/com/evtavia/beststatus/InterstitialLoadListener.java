/*
 * Ad listener that holds a StatusActivity so its a() callback can call openQuoteDetail, which
 * opens the row ItemClickListener stored earlier.
 */
package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob listener that opens the quote chosen in StatusActivity once the ad is closed.
 */
class InterstitialLoadListener extends AdListener {
    private final StatusActivity activity;

    InterstitialLoadListener(StatusActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the quote at StatusActivity.itemIndex.
     */
    @Override
    public void a() {
        activity.openQuoteDetail();
    }
}
