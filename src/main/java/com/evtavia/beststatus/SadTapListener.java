/*
 * Gesture callbacks for SadTouchListener: a completed single tap returns true, which makes its
 * detector report the event handled.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SadTapListener extends GestureDetector.SimpleOnGestureListener {
    SadTapListener( final SadTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    final SadTouchListener touchListener;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return true;
    }


}
