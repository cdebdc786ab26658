/*
 * Feeds touches on the sad-status cards of a StatusListFragment to a GestureDetector. When a
 * single tap completes on a card, it reloads the sad array for Globals.language, saves the card's
 * adapter position in Globals.selectedPosition and calls showAdThenOpen.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SadTouchListener implements RecyclerView.OnItemTouchListener {
    SadTouchListener(final StatusListFragment fragment) {
        this.fragment = fragment;
        this.gestureDetector = new GestureDetector(fragment.getActivity(), new SadTapListener(this));
    }
    GestureDetector gestureDetector;
    final StatusListFragment fragment;

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // child is checked first, so touches on empty space never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // This is the adapter position, for example 4 for the fifth card, which
            // CopyClickListener later uses as the array index.
            int position = rv.getChildAdapterPosition(child);
            if (Globals.language == 1) {
                Globals.englishStatuses = null;
                Globals.englishStatuses = fragment.getResources().getStringArray(R.array.E_sad);
            }
            else if (Globals.language == 2 ) {
                Globals.hindiStatuses = null;
                Globals.hindiStatuses = fragment.getResources().getStringArray(R.array.sad);
            }
            else {
                Globals.marathiStatuses = null;
                Globals.marathiStatuses= fragment.getResources().getStringArray(R.array.m_sad);
            }
            Globals.selectedPosition = position;
            fragment.showAdThenOpen();
        }
        // The event stays with RecyclerView, so onTouchEvent here is never invoked.
        return false;
    }
}
