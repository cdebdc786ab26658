/*
 * Gesture callback that GroupTouchListener hands to its GestureDetector: every single tap-up is
 * reported as handled, while scrolls, flings and long presses keep the default false, so only taps
 * count.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GroupTapListener extends GestureDetector.SimpleOnGestureListener {
   final GroupTouchListener touchListener;

   GroupTapListener(GroupTouchListener groupTouchListener) {
      touchListener = groupTouchListener;
   }

   /**
    * Returning true makes GestureDetector.onTouchEvent report a single tap, which
    * GroupTouchListener requires before opening an item.
    */
   @Override
   public boolean onSingleTapUp(MotionEvent motionEvent) {
      return true;
   }
}
