package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Provides a touch listener for handling taps on breakup statuses in the Breakup screen.
 *
 * <p>When a breakup status is tapped, this listener determines the tapped status index,
 * reloads the breakup statuses for the selected language, stores the index in <code>AppConfig</code>,
 * and shows an interstitial ad or launches {@link FullViewActivity}.</p>
 *
 * <ul>
 *   <li>Uses GestureDetector to detect single tap events.</li>
 * </ul>
 */
class BreakupTouchListener implements RecyclerView.OnItemTouchListener {

    final BreakupFragment fragment;
    GestureDetector gestureDetector;

    BreakupTouchListener(BreakupFragment mfragment)
    {

        fragment = mfragment;
        gestureDetector = new GestureDetector(mfragment.getActivity(), new BreakupTapListener(this));

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerview, MotionEvent motionevent)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean flag)
    {
    }

    /**
     * Always returns false; a detected tap is acted on as a side effect, without keeping the touch
     * from the list.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerview, MotionEvent motionevent)
    {

        // Touches for which view is null never reach gestureDetector.
        View view = recyclerview.findChildViewUnder(motionevent.getX(), motionevent.getY());
        if(view != null && gestureDetector.onTouchEvent(motionevent))
        {
            int selectedStatus = recyclerview.getChildAdapterPosition(view);

            // The array is reloaded because LoveTouchListener and LoveFragment write the same
            // AppConfig fields; 1, 2 and any other language select e_breakup, breakup and
            // m_breakup.
            if (AppConfig.language == 1)
            {
                AppConfig.englishStatuses = null;
                AppConfig.englishStatuses = fragment.getResources().getStringArray(R.array.e_breakup);
            }  else if(AppConfig.language == 2)
            {
                AppConfig.hindiStatuses = null;
                AppConfig.hindiStatuses = fragment.getResources().getStringArray(R.array.breakup);
            } else {
                AppConfig.marathiStatuses = null;
                AppConfig.marathiStatuses = fragment.getResources().getStringArray(R.array.m_breakup);
            }

            // Must be set before showAdOrOpen, since openFullView reads it.
            AppConfig.selectedPosition = selectedStatus;
            fragment.showAdOrOpen();

        }
        return false;
    }

}
