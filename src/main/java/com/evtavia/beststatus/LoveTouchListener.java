package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener for the love status list: on a tap it stores the tapped position
 * and lets {@link LoveFragment} show an ad or the full view.
 */
class LoveTouchListener implements RecyclerView.m {


    final LoveFragment fragment;

    GestureDetector gestureDetector;

    LoveTouchListener(LoveFragment lovefragment)
    {

        fragment = lovefragment;

        gestureDetector = new GestureDetector(lovefragment.d(), new LoveTapListener(this));

    }

    @Override
    public void a(RecyclerView recyclerview, MotionEvent motionevent)
    {
    }

    @Override
    public void a(boolean flag)
    {
    }

    /**
     * Always returns false; a tap stores its index and calls showAdOrOpen as a side effect.
     */
    @Override
    public boolean b(RecyclerView recyclerview, MotionEvent motionevent)
    {

        // Touches for which view is null never reach gestureDetector.
        View view = recyclerview.a(motionevent.getX(), motionevent.getY());
        if(view != null && gestureDetector.onTouchEvent(motionevent))
        {
            int selectedStatus = recyclerview.f(view);

            // The array is reloaded because the breakup screen writes the same AppConfig fields;
            // 1, 2 and any other language select e_love, love and m_love.
            if (AppConfig.language == 1)
            {
                AppConfig.eStatuses = null;
                AppConfig.eStatuses = fragment.t().getStringArray(R.array.e_love);
            } else if(AppConfig.language == 2)
            {
                AppConfig.statuses = null;
                AppConfig.statuses = fragment.t().getStringArray(R.array.love);
            } else {
                AppConfig.mStatuses = null;
                AppConfig.mStatuses = fragment.t().getStringArray(R.array.m_love);
            }

            // Must be set before showAdOrOpen, since openFullView reads it.
            AppConfig.selectedPosition = selectedStatus;
            fragment.showAdOrOpen();

        }
        return false;
    }

}
