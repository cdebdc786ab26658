/*
 * Listens to the friendship RecyclerView's touches without consuming them. A GestureDetector built
 * with FriendshipTapListener decides whether an event ends a tap. For a tap over a row, the
 * listener loads the friendship array for Globals.language again, stores the row in
 * Globals.selectedPosition and asks the fragment to show an ad or open the full view. Globals
 * shares AppConfig's static fields, so FullViewActivity sees these writes.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a friendship list row into opening that status full screen.
 */
class FriendshipTouchListener implements RecyclerView.OnItemTouchListener {
    FriendshipTouchListener(final FriendshipFragment fragment) {
        this.fragment = fragment;
        // The detector needs the fragment's activity, so this must be built while the fragment is
        // attached.
        this.gestureDetector = new GestureDetector(fragment.getActivity(), new FriendshipTapListener(this));
    }
    GestureDetector gestureDetector;
    final FriendshipFragment fragment;

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // A touch over empty space has no child and is ignored.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // Adapter position of the row, used as an index into the reloaded array; tapping the
            // first row stores 0.
            int position = rv.getChildAdapterPosition(child);
            // Reloads the friendship array into Globals, so the full view and copy action never
            // index an array left there by another category.
            if (Globals.language == 1) {
                Globals.englishStatuses = null;
                Globals.englishStatuses = fragment.getResources().getStringArray(R.array.E_friendship);
            }
            else if (Globals.language == 2 ) {
                Globals.hindiStatuses = null;
                Globals.hindiStatuses = fragment.getResources().getStringArray(R.array.friendship);
            }
            else {
                Globals.marathiStatuses = null;
                Globals.marathiStatuses = fragment.getResources().getStringArray(R.array.m_friendship);
            }
            Globals.selectedPosition = position;
            fragment.showAdThenOpen();
        }
        // Always false, so scrolling and other touches stay with the RecyclerView.
        return false;
    }
}
