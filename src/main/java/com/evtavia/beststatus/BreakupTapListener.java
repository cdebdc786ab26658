package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 *
 * Detects single taps on the breakup status list.
 *
 * <p>Reports every single tap as handled, so that {@link BreakupTouchListener} can open the tapped status.</p>
 *
 * <ul>
 *   <li>Extends GestureDetector.SimpleOnGestureListener for tap detection.</li>
 * </ul>
 */
class BreakupTapListener extends GestureDetector.SimpleOnGestureListener {

    final BreakupTouchListener touchListener;

    BreakupTapListener(BreakupTouchListener touchlistener)
    {

        touchListener = touchlistener;

    }

    /**
     * Returning true for every single tap makes gestureDetector.onTouchEvent report the tap, which
     * BreakupTouchListener checks before opening a status.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent motionevent)
    {

        return true;

    }
}
