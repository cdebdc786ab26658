package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob listener that opens the full view of its fragment.
 */
class StatusAdCloseListener extends AdListener {
    private final GoodmorningListFragment fragment;

    StatusAdCloseListener(GoodmorningListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the full view for the position stored in AppConfig.selectedPosition.
     */
    @Override
    public void a() {
        fragment.openFullView();
    }
}
