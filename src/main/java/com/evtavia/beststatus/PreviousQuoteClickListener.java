/*
 * Previous-button handler for StatusViewActivity: each click calls previousQuote once and, when a
 * map of quote fields comes back, hands it to showQuote.
 */
package com.evtavia.beststatus;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Listener for the previous button; works the same way as NextQuoteClickListener.
 */
class PreviousQuoteClickListener implements View.OnClickListener {
    private final StatusViewActivity activity;

    PreviousQuoteClickListener(StatusViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> quoteDetails = activity.previousQuote();

        // A null from previousQuote means the first quote is already shown; the view is left
        // unchanged.
        if (quoteDetails == null) {
            // A short toast with a fixed text, made with the application context rather than the
            // activity.
            Toast.makeText(activity.getApplicationContext(), "Start of List", Toast.LENGTH_SHORT).show();
        } else {
            activity.showQuote(quoteDetails);
        }
    }
}
