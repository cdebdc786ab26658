package com.evtavia.beststatus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for the author list of {@link CategroyActivity}.
 * Opens the quotes of the clicked author.
 */

class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final CategroyActivity activity;

    /**
     * Takes the clicked author from the filtered list, or from the full list when
     * the filtered one is empty, and opens {@link StatusActivity} with its id.
     */
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectedPosition = position;
        // position indexes filteredAuthors whenever it has entries and authors only when it is
        // empty; each must match the list shown.
        if (activity.filteredAuthors.size() != 0) {
            activity.selectedAuthor =  activity.filteredAuthors
                    .get(activity.selectedPosition);
        } else {
            activity.selectedAuthor =  activity.authors
                    .get(activity.selectedPosition);
        }
        Intent targetIntent = new Intent(activity,
                StatusActivity.class);
        // au_web_id is the value that quotes.qu_author is matched against.
        targetIntent.putExtra("AuthorId",  activity.selectedAuthor.get("au_web_id"));

            // 3 is the code QuoteDatabase.getQuotesForPage maps to the quotes of one author.
            targetIntent.putExtra("quotesType", 3);

        activity.startActivity(targetIntent);

    }

    CategoryItemClickListener(CategroyActivity mCategroyActivity)
    {
        activity = mCategroyActivity;

    }
}
