/*
 * Holds a RomanticFragment so that its a() callback can call the fragment's openFullView; the
 * field is set once, in the constructor.
 */
package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener whose a() callback sends RomanticFragment to its full view.
 */
class RomanticAdClosedListener extends AdListener {
    RomanticAdClosedListener(RomanticFragment fragment) {
        this.fragment = fragment;
    }

    final RomanticFragment fragment;

    @Override
    public void a() {
        fragment.openFullView();
    }
}
