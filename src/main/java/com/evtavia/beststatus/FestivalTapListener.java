/*
 * Gesture callbacks for FestivalTouchListener's detector. Because only single tap-up returns true,
 * the detector's onTouchEvent is true just for the event that ends a tap.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Returning true on single tap-up lets the detector report taps; other gestures keep the default
 * false.
 */
class FestivalTapListener extends GestureDetector.SimpleOnGestureListener {
    final FestivalTouchListener touchListener;
    FestivalTapListener(FestivalTouchListener touchListener){
        this.touchListener = touchListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
