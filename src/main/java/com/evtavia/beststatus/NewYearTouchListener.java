/*
 * Watches touches on NewYearFragment's RecyclerView without ever consuming them.
 * onInterceptTouchEvent feeds events over a row to a GestureDetector whose callback reports only
 * single tap-ups. On such a tap it reloads the language's array into AppConfig, stores the row's
 * adapter position in AppConfig.selectedPosition, and calls the fragment's showAdThenOpen.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the tapped row of the fragment's list through showAdThenOpen.
 */
class NewYearTouchListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    final NewYearFragment fragment;

    /**
     * Built from NewYearFragment.onCreateView, where getActivity() supplies the detector's
     * context.
     */
    NewYearTouchListener(NewYearFragment fragment){
        this.fragment = fragment;
        // The detector reports only single tap-ups as handled, so drags and flings open nothing.
        gestureDetector = new GestureDetector(this.fragment.getActivity(), new NewYearTapListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Null when the touch lands between rows or below the last one; nothing opens then, even
        // on a tap.
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        // Because of the short-circuit, the detector sees only events over a row; a down over a
        // row followed by an up off the rows yields no tap.
        if(child !=null && gestureDetector.onTouchEvent(e)) {
            // Adapter position, not child index: the third item gives 2 even when earlier rows are
            // scrolled off screen.
            int position = rv.getChildAdapterPosition(child);
            // Uses the same arrays NewYearFragment picks for each language, so the stored position
            // indexes the texts the user saw.
            if(AppConfig.language==1){
                AppConfig.englishStatuses = null;
                AppConfig.englishStatuses = fragment.getResources().getStringArray(R.array.e_newyear);
            }
            else if(AppConfig.language==2){
                AppConfig.hindiStatuses = null;
                AppConfig.hindiStatuses = fragment.getResources().getStringArray(R.array.newyear);
            }
            else{
                AppConfig.marathiStatuses = null;
                AppConfig.marathiStatuses = fragment.getResources().getStringArray(R.array.m_newyear);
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
