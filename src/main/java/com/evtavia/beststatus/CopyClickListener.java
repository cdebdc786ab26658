/*
 * Copies the status the full view is showing to the clipboard. It picks the status array for
 * Globals.language and indexes it with Globals.selectedPosition, so both globals must be set
 * before a click.
 */
package com.evtavia.beststatus;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    CopyClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    final FullViewActivity activity;

    @Override
    public void onClick(View arg0) {
        // A NullPointerException, for example from a null status array, is swallowed, so the tap
        // then does nothing visible.
        try {
            String text;

            // Language 1 reads the English array and 2 the Hindi one; any other value, including
            // 0, falls to Marathi.
            if (Globals.language == 1) {
                text = Globals.englishStatuses[Globals.selectedPosition];
                // The toast comes after the array read, so a null array throws before any message
                // or clip is produced.
                Toast.makeText(activity.getApplicationContext(), "TEXT COPIED", Toast.LENGTH_SHORT).show();
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("label", text);
                clipboard.setPrimaryClip(clip);
            }
            else if (Globals.language == 2 ) {
                text = Globals.hindiStatuses[Globals.selectedPosition];
                Toast.makeText(activity.getApplicationContext(), "TEXT COPIED", Toast.LENGTH_SHORT).show();
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("label", text);
                clipboard.setPrimaryClip(clip);
            }
            else {
                text = Globals.marathiStatuses[Globals.selectedPosition];
                Toast.makeText(activity.getApplicationContext(), "TEXT COPIED", Toast.LENGTH_SHORT).show();
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("label", text);
                clipboard.setPrimaryClip(clip);
            }


        } catch (NullPointerException e) {

        }
    }
}
