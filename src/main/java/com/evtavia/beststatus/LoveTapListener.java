package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 *
 * Detects single taps on the love status list.
 *
 * <p>Reports every single tap as handled, so that {@link LoveTouchListener} can open the tapped status.</p>
 *
 * <ul>
 *   <li>Extends GestureDetector.SimpleOnGestureListener for tap detection.</li>
 * </ul>
 */
class LoveTapListener extends GestureDetector.SimpleOnGestureListener {

    final LoveTouchListener touchListener;

    LoveTapListener(LoveTouchListener touchlistener) {
        touchListener = touchlistener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        return true;
    }

}
