package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the full view for a tapped goodnight status in the current language.
 */
class GoodnightTouchListener implements RecyclerView.OnItemTouchListener {
   GestureDetector gestureDetector;
   final GoodnightListFragment listFragment;

   GoodnightTouchListener(GoodnightListFragment fragment) {
     listFragment = fragment;
      this.gestureDetector = new GestureDetector(listFragment.d(), new StatusSingleTapListener(this));
   }

   @Override
   public void a(RecyclerView recyclerView, MotionEvent event) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean z) {
   }

   @Override
   public boolean b(RecyclerView recyclerView, MotionEvent motionEvent) {
      View abstractItemView = recyclerView.a(motionEvent.getX(), motionEvent.getY());
      // Acts only when the touch lands on an item view and the gesture detector reports a tap.
      if (abstractItemView != null && this.gestureDetector.onTouchEvent(motionEvent)) {

         int position = recyclerView.f(abstractItemView);
         // Both list fragments write these same globals, so this list's array is reloaded before
         // its position is stored. Any language other than 1 or 2 uses the Marathi array.
         if (AppGlobals.language == 1) {
            AppGlobals.englishStatuses = null;
            AppGlobals.englishStatuses = listFragment.t().getStringArray(R.array.E_goodnight);
         } else if (AppGlobals.language == 2) {
            AppGlobals.hindiStatuses = null;
            AppGlobals.hindiStatuses = listFragment.t().getStringArray(R.array.goodnight);
         } else {
            AppGlobals.marathiStatuses = null;
            AppGlobals.marathiStatuses = listFragment.t().getStringArray(R.array.m_goodnight);
         }

         // Must be set before showAdThenOpenFullView, because openFullView passes only this
         // position.
         AppGlobals.selectedPosition = (position);
         listFragment.showAdThenOpenFullView();
      }
      return false;
   }
}
