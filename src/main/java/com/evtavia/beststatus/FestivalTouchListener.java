/*
 * Watches touches on the festival RecyclerView without taking them. Each event goes to a
 * GestureDetector. When the detector reports a finished tap over a row, the listener loads the
 * language's festival array into AppConfig again, stores the row's position in
 * AppConfig.selectedPosition and calls FestivalFragment.showAdThenOpen.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the tapped row of the fragment's list through showAdThenOpen.
 */
class FestivalTouchListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    final FestivalFragment fragment;

    /**
     * The detector needs the fragment's activity, so this listener must be built while the
     * fragment is attached.
     */
    FestivalTouchListener(FestivalFragment fragment){
        this.fragment = fragment;
        // The detector reports only single tap-ups as handled, so drags and flings open nothing.
        gestureDetector = new GestureDetector(this.fragment.getActivity(), new FestivalTapListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // This is null when the touch falls between or below rows, so empty space never yields a
        // position.
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        if(child !=null && gestureDetector.onTouchEvent(e)) {
            // Adapter position, so it indexes the array directly: the third row gives 2, and
            // FullViewActivity opens on its third page.
            int position = rv.getChildAdapterPosition(child);
            // Uses the same arrays FestivalFragment picks for each language, so the stored position
            // indexes the texts the user saw.
            if(AppConfig.language==1){
                AppConfig.englishStatuses = null;
                AppConfig.englishStatuses = fragment.getResources().getStringArray(R.array.e_festival);
            }
            else if(AppConfig.language==2){
                AppConfig.hindiStatuses = null;
                AppConfig.hindiStatuses = fragment.getResources().getStringArray(R.array.festival);
            }
            else{
                AppConfig.marathiStatuses = null;
                AppConfig.marathiStatuses = fragment.getResources().getStringArray(R.array.m_festival);
            }
            AppConfig.selectedPosition = position;
            fragment.showAdThenOpen();
        }
        // Always false, so scrolling stays with the RecyclerView.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }
}
