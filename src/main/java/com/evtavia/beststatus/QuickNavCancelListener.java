/*
 * Dialog button handler that closes StatusActivity's quick navigation dialog through the
 * activity's quickNavDialog field, not the dialog passed in, so that field must hold the shown
 * dialog.
 */
package com.evtavia.beststatus;

import android.content.DialogInterface;

/**
 * listener for the dismiss button of the quick navigation dialog of StatusActivity
 */
class QuickNavCancelListener implements DialogInterface.OnClickListener {
    private final StatusActivity activity;

    QuickNavCancelListener(StatusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.quickNavDialog.dismiss();
    }
}
