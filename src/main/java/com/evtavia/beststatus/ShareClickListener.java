/*
 * On each click, shares the text shown in the activity's quote view as a plain-text send intent,
 * and keeps that text in quoteHelper.
 */
package com.evtavia.beststatus;

import android.content.Intent;
import android.view.View;

/**
 * listener for the share button
 */
class ShareClickListener implements View.OnClickListener {
    private final StatusViewActivity activity;

    ShareClickListener(StatusViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // Read at click time so the shared text matches what is on screen.
        activity.quoteHelper = (activity.quoteTextView.getText().toString());
        share.putExtra(Intent.EXTRA_TEXT, activity.quoteHelper);
        share.setType("text/plain");
        activity.startActivity(share);
    }
}
