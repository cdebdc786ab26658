/*
 * Next-button handler for StatusViewActivity: each click calls nextQuote once and, when a map of
 * quote fields comes back, passes that map unchanged to showQuote.
 */
package com.evtavia.beststatus;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * listener for the next button
 */
class NextQuoteClickListener implements View.OnClickListener {
    private final StatusViewActivity activity;

    NextQuoteClickListener(StatusViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> quoteDetails = activity.nextQuote();

        // A null from nextQuote means there is no following quote; the current one stays on screen
        // and a toast says so.
        if (quoteDetails == null) {
            // The toast text is a fixed English literal, whatever language is chosen.
            Toast.makeText(activity.getApplicationContext(), "End of List", Toast.LENGTH_SHORT).show();
        } else {
            activity.showQuote(quoteDetails);
        }
    }
}
