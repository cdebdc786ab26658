/*
 * Turns taps on the group list into opening the tapped status. Each intercepted touch is passed to
 * a GestureDetector built around a GroupTapListener. When the detector reports the event over an
 * item, the index goes into AppGlobals.selectedPosition and
 * GroupListFragment.showAdThenOpenFullView runs.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GroupTouchListener implements RecyclerView.OnItemTouchListener {
   GestureDetector gestureDetector;
    final GroupListFragment listFragment;

   GroupTouchListener(GroupListFragment fragment) {

        listFragment = fragment;
      this.gestureDetector = new GestureDetector(listFragment.getActivity(), new GroupTapListener(this));
   }

   @Override
   public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean z) {
   }

   @Override
   public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
      View abstractItemView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
      // Touches over no item give null and, because of the short-circuit, are never passed to the
      // gesture detector.
      if (abstractItemView != null && this.gestureDetector.onTouchEvent(motionEvent)) {
         int position= recyclerView.getChildAdapterPosition(abstractItemView);
          // The array is reloaded because GoodnightListFragment writes the same AppGlobals fields,
          // so this keeps them holding the group list.
          if (AppGlobals.language == 1) {
              AppGlobals.englishStatuses = null;
              AppGlobals.englishStatuses = listFragment.getResources().getStringArray(R.array.e_group);
          } else if (AppGlobals.language == 2) {
              AppGlobals.hindiStatuses = null;
              AppGlobals.hindiStatuses = listFragment.getResources().getStringArray(R.array.group);
          } else {
              AppGlobals.marathiStatuses = null;
              AppGlobals.marathiStatuses = listFragment.getResources().getStringArray(R.array.m_group);
          }
          AppGlobals.selectedPosition = (position);
          listFragment.showAdThenOpenFullView();
      }
      // Always false, so RecyclerView keeps the touch stream and goes on handling it itself.
      return false;
   }
}
