/*
 * Click listener that moves the full view activity's pager one page back, from current item n to n
 * - 1.
 */
package com.evtavia.beststatus;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    PreviousClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    final FullViewActivity activity;

    @Override
    public void onClick(View arg0) {
        final int tot = activity.pager.getCurrentItem();
        activity.pager.setCurrentItem(tot - 1);
    }
}
