/*
 * Click listener that moves the full view activity's pager one page forward, from current item n
 * to n + 1.
 */
package com.evtavia.beststatus;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    NextClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    final FullViewActivity activity;

    @Override
    public void onClick(View arg0) {
        final int tot = activity.pager.getCurrentItem();
        //+1
        activity.pager.setCurrentItem(tot + 1);
    }
}
