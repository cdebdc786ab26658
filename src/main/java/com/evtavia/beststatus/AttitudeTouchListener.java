package com.evtavia.beststatus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the tapped row of the fragment's list through showAdThenOpen.
 */
class AttitudeTouchListener implements RecyclerView.m{
    GestureDetector gestureDetector;
    final AttitudeFragment fragment;
    AttitudeTouchListener(AttitudeFragment fragment){
        this.fragment = fragment;
        // The detector reports only single tap-ups as handled, so drags and flings open nothing.
        gestureDetector = new GestureDetector(this.fragment.d(),new AttitudeTapListener(this));
    }

    @Override
    public boolean b(RecyclerView rv, MotionEvent e) {
        View child = rv.a(e.getX(),e.getY());
        //handle the touch
        if(child !=null && gestureDetector.onTouchEvent(e)) {
             int position = rv.f(child);
             // Uses the same arrays AttitudeFragment picks for each category, so the stored
             // position indexes the texts the user saw.
             if(AppConfig.category==1){
                  AppConfig.eItems = null;
                  AppConfig.eItems = fragment.t().getStringArray(R.array.e_attitude);
              }
             else if(AppConfig.category==2){
                   AppConfig.normalItems = null;
                   AppConfig.normalItems = fragment.t().getStringArray(R.array.attitue);
            }
             else{
                   AppConfig.mItems = null;
                   AppConfig.mItems = fragment.t().getStringArray(R.array.m_attitue);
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
