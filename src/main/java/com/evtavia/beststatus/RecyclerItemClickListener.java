/*
 * Detects single taps on rows of the good-morning list. On a tap, it loads that list's strings for
 * the current language and records the tapped position in AppConfig. It then asks the fragment to
 * show an ad before opening the full view.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * touch listener for the recycler view
 */
class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GoodmorningListFragment fragment;
    GestureDetector gestureDetector;

    /**
     * constructor
     *
     * @param fragment         GoodmorningListFragment class for context
     */
    RecyclerItemClickListener(GoodmorningListFragment fragment) {
        super();
        this.fragment = fragment;
        // Using SingleTapListener makes the detector return true for the release of a single tap.
        gestureDetector = new GestureDetector(this.fragment.getActivity(), new SingleTapListener(this));
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

        // A touch between rows finds no child and is ignored.
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // if the touch is valid, open the view activity
        if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
            // get the selected view's position
            final int selectedItemPosition = recyclerView.getChildAdapterPosition(child);
            // Language 1 loads E_morning and 2 loads morning; any other value loads m_morning.
            if(AppConfig.language == 1){
                AppConfig.englishStatuses = null;
                AppConfig.englishStatuses = fragment.getResources().getStringArray(R.array.E_morning);
            } else if(AppConfig.language == 2){
                AppConfig.hindiStatuses = null;
                AppConfig.hindiStatuses = fragment.getResources().getStringArray(R.array.morning);
            } else {
                AppConfig.marathiStatuses = null;
                AppConfig.marathiStatuses = fragment.getResources().getStringArray(R.array.m_morning);
            }
            // set the selected position for quote number
            AppConfig.selectedPosition = selectedItemPosition;
            fragment.showAdThenOpen();
        }
        // Returning false leaves scrolling and child touches to the RecyclerView.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

}
