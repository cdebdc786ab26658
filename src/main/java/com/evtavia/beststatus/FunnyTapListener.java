/*
 * Gesture callbacks for FunnyTouchListener's detector. Only single tap-up returns true, so
 * onTouchEvent is true just for the event ending a tap.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Returning true on single tap-up lets the detector report taps; other gestures keep the default
 * false.
 */
class FunnyTapListener extends GestureDetector.SimpleOnGestureListener {
    final FunnyTouchListener touchListener;
    FunnyTapListener(FunnyTouchListener touchListener){
        this.touchListener = touchListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
