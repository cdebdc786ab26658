/*
 * When the copy button is clicked, copies the quote shown by a StatusViewActivity to the system
 * clipboard as plain text and confirms with a toast.
 */
package com.evtavia.beststatus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * listener for the copy button
 */
class CopyQuoteClickListener implements View.OnClickListener {
    /**
     * Gives the context for the clipboard and the toast, and owns the quoteTextView and
     * quoteHelper fields this listener reads and writes.
     */
    private final StatusViewActivity activity;

    /**
     * constructor
     *
     * @param activity Activity class for context
     */
    CopyQuoteClickListener(StatusViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Copies the quote view's current text and records it in quoteHelper, as
        // ShareClickListener does. The toast confirms the copy.
        activity.quoteHelper = activity.quoteTextView.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "simple text" only names the clip; what gets pasted is quoteHelper.
        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", activity.quoteHelper));

        Toast.makeText(activity.getApplicationContext(), "Status Copied", Toast.LENGTH_LONG).show();
    }
}
