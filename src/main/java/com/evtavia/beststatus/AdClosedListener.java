/*
 * Ad listener whose a() callback opens the full view of the StatusListFragment it was built with.
 */
package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    AdClosedListener(StatusListFragment fragment) {
        this.fragment = fragment;
    }

    final StatusListFragment fragment;

    @Override
    public void a() {
        fragment.openFullView();
    }
}
