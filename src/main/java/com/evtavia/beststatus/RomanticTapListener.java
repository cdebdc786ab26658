/*
 * Gesture callbacks for RomanticTouchListener that return true on a single tap-up, so among its
 * callbacks only a completed tap makes the detector report an event handled.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RomanticTapListener extends GestureDetector.SimpleOnGestureListener {
    RomanticTapListener( final RomanticTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    final RomanticTouchListener touchListener;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return true;
    }


}
