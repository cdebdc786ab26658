/*
 * Click handler for StatusActivity's quote ListView: it records the clicked position in the
 * activity's itemIndex before calling showAdThenOpen, because the opening step takes no position
 * and reads that field instead.
 */
package com.evtavia.beststatus;

import android.view.View;
import android.widget.AdapterView;

/**
 * listener for the quote rows of StatusActivity: opens the quote, after an ad when one is loaded
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final StatusActivity activity;

    ItemClickListener(StatusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.itemIndex = position;
        activity.showAdThenOpen();
    }
}
