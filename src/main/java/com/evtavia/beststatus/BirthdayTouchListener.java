package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the tapped row of the fragment's list through showAdThenOpen.
 */
class BirthdayTouchListener implements RecyclerView.m {
    GestureDetector gestureDetector;
    final BirthdayFragment fragment;
    BirthdayTouchListener(BirthdayFragment fragment){
        this.fragment=fragment;
        // The detector reports only single tap-ups as handled, so drags and flings open nothing.
        gestureDetector = new GestureDetector(this.fragment.d(), new BirthdayTapListener(this));
    }

    // On a single tap, reload the current category's texts, remember the tapped position and open it
    @Override
    public boolean b(RecyclerView rv, MotionEvent e) {
        View child = rv.a(e.getX(),e.getY());
        if(child !=null && gestureDetector.onTouchEvent(e)) {
            int position = rv.f(child);
            // Uses the same arrays BirthdayFragment picks for each category, so the stored
            // position indexes the texts the user saw.
            if (AppConfig.category == 1) {
                AppConfig.eItems = null;
                AppConfig.eItems = fragment.t().getStringArray(R.array.e_birthday);
            } else if (AppConfig.category == 2) {
                AppConfig.normalItems = null;
                AppConfig.normalItems = fragment.t().getStringArray(R.array.bday);
            } else {
                AppConfig.mItems = null;
                AppConfig.mItems = fragment.t().getStringArray(R.array.m_birthday);
            }
            AppConfig.position = position;
            fragment.showAdThenOpen();
        }

        return false;
    }

    @Override
    public void a(boolean b) {

    }

    @Override
    public void a(RecyclerView recyclerView, MotionEvent motionEvent) {

    }
}
