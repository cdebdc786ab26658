/*
 * Runnable whose run() makes the given full view activity load its banner ad.
 */
package com.evtavia.beststatus;

class FullViewRunnable implements Runnable {
    FullViewRunnable(final FullViewActivity activity) {
        this.activity = activity;
    }

    final FullViewActivity activity;

    @Override
    public void run() {
        activity.loadBannerAd();
    }
}
