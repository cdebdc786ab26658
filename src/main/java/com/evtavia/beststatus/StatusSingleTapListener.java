/*
 * Reports each single-tap release as handled, so a GestureDetector using this listener returns
 * true for that event.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

class StatusSingleTapListener extends GestureDetector.SimpleOnGestureListener{
    private final GoodnightTouchListener owner;

    StatusSingleTapListener(GoodnightTouchListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
