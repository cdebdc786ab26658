package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob listener that opens the full view of its fragment.
 */
class ListAdCloseListener extends AdListener {
    private final GoodnightListFragment fragment;

    ListAdCloseListener(GoodnightListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hands control back to GoodnightListFragment so it can open its full view.
     */
    @Override
    public void a() {
        fragment.openFullView();
    }
}
