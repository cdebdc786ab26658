package com.evtavia.beststatus;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * listener for the favorite button
 */
class FavoriteClickListener implements View.OnClickListener {
    private final StatusViewActivity activity;

    /**
     * constructor
     */
    FavoriteClickListener(StatusViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        /*
         * here, you have to make sure that your icons(star on, star off) are equivalent to
         * favorite '1' and favorite '0'.
         */
        if (activity.favoriteValue.equals("0")) {
            activity.favoriteValue = "1";
            activity.starView.setImageResource(R.drawable.star_on);
        } else {
            activity.favoriteValue = "0";
            activity.starView.setImageResource(R.drawable.star_off);
        }

        // For a quote opened with isQOTD 1, the favorite is saved under the id stored in prefs
        // under "QOTD", not under quoteId.
        if (activity.getIntent().getIntExtra("isQOTD", 0) == 1) {
            activity.database.setFavorite(activity.prefs.getString("QOTD", ""), activity.favoriteValue);
        } else {
            activity.database.setFavorite(activity.quoteId, activity.favoriteValue);

            /*
             * records has been altered, recreate activities with
             * source of quotes type
             */
            if (activity.getIntent().getIntExtra("quotesType", 0) == 2) {
                // For source type 2, removing a favorite finishes this screen and restarts
                // StatusActivity with the same type, without animation, so that screen is created
                // again after the change.
                if (activity.favoriteValue.equals("0")) {
                    Intent intent = new Intent(activity, StatusActivity.class);
                    intent.putExtra("quotesType", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.finish();
                    activity.startActivity(intent);
                }
            }
        }
    }
}
