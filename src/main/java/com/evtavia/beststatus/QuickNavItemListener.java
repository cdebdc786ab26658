/*
 * Item handler for StatusActivity's quick navigation dialog: it sets currentPage from the chosen
 * item, refreshes the page controls, reloads quotes for that page, and only then closes the dialog
 * through quickNavDialog.
 */
package com.evtavia.beststatus;

import android.content.DialogInterface;

/**
 * listener for the pages of the quick navigation dialog of StatusActivity
 */
class QuickNavItemListener implements DialogInterface.OnClickListener {
    private final StatusActivity activity;

    QuickNavItemListener(StatusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Items are 0-based and pages 1-based: item 2 is page 3.
        activity.currentPage = which + 1;
        activity.updatePageControls();
        activity.loadQuotes();
        activity.quickNavDialog.dismiss();
    }
}
