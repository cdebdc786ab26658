/*
 * Watches touches on the love status RecyclerView and turns a single tap on a row into a full-view
 * request. onInterceptTouchEvent finds the row under the touch and lets a GestureDetector using
 * LoveTapListener decide whether it was a tap. It then reloads the love array for
 * AppConfig.language, stores the row position in AppConfig.selectedPosition and calls
 * LoveFragment.showAdOrOpen.
 */
package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener for the love status list: on a tap it stores the tapped position
 * and lets {@link LoveFragment} show an ad or the full view.
 */
class LoveTouchListener implements RecyclerView.OnItemTouchListener {


    final LoveFragment fragment;

    GestureDetector gestureDetector;

    LoveTouchListener(LoveFragment lovefragment)
    {

        fragment = lovefragment;

        // LoveTapListener returns true from onSingleTapUp, so gestureDetector.onTouchEvent reports
        // true on the up event of a single tap.
        gestureDetector = new GestureDetector(lovefragment.getActivity(), new LoveTapListener(this));

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerview, MotionEvent motionevent)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean flag)
    {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerview, MotionEvent motionevent)
    {

        View view = recyclerview.findChildViewUnder(motionevent.getX(), motionevent.getY());
        // A touch outside any row gives a null view and is ignored.
        if(view != null && gestureDetector.onTouchEvent(motionevent))
        {
            int selectedStatus = recyclerview.getChildAdapterPosition(view);

            // Reloads the same array LoveFragment showed, so selectedPosition indexes the list the
            // user saw.
            if (AppConfig.language == 1)
            {
                AppConfig.englishStatuses = null;
                AppConfig.englishStatuses = fragment.getResources().getStringArray(R.array.e_love);
            } else if(AppConfig.language == 2)
            {
                AppConfig.hindiStatuses = null;
                AppConfig.hindiStatuses = fragment.getResources().getStringArray(R.array.love);
            } else {
                AppConfig.marathiStatuses = null;
                AppConfig.marathiStatuses = fragment.getResources().getStringArray(R.array.m_love);
            }

            AppConfig.selectedPosition = selectedStatus;
            fragment.showAdOrOpen();

        }
        // Always false, so RecyclerView keeps its own scrolling and row touches; the tap is
        // handled here only as a side effect.
        return false;
    }

}
