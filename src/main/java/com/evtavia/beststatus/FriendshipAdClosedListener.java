/*
 * Holds a FriendshipFragment and calls its openFullView from a(), so that fragment's full view can
 * open from the ad callback.
 */
package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener whose a() callback sends FriendshipFragment to its full view.
 */
class FriendshipAdClosedListener extends AdListener {
    FriendshipAdClosedListener(FriendshipFragment fragment) {
        this.fragment = fragment;
    }

    final FriendshipFragment fragment;

    @Override
    public void a() {
        fragment.openFullView();
    }
}
