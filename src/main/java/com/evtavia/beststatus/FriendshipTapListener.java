/*
 * Gesture callbacks for FriendshipTouchListener's detector. With only single tap-up returning
 * true, onTouchEvent is true just for the event that ends a tap.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Only onSingleTapUp returns true, so scrolls and flings never select a row.
 */
class FriendshipTapListener extends GestureDetector.SimpleOnGestureListener {
    FriendshipTapListener(final FriendshipTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    final FriendshipTouchListener touchListener;

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return true;
    }


}
