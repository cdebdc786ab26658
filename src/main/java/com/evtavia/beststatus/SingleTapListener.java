/*
 * Reports each single-tap release as handled, so RecyclerItemClickListener's detector returns true
 * for taps.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener{
    private final RecyclerItemClickListener owner;

    SingleTapListener(RecyclerItemClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
