/*
 * One click handler shared by StatusActivity's two page buttons and its page-count text, told
 * apart by view id. The buttons move currentPage by one and then call updatePageControls before
 * loadQuotes, so the controls reflect the new page before the quotes are fetched. The count text
 * opens the quick navigation dialog instead, and any other view is ignored.
 */
package com.evtavia.beststatus;

import android.view.View;

/**
 * listener for the previous and next page buttons and the page-count text of StatusActivity
 */
class PageButtonClickListener implements View.OnClickListener {
    private final StatusActivity activity;

    PageButtonClickListener(StatusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each button is visible only while its page exists, so no bound is checked here.
        if (id == R.id.pagePrevButton) {
            activity.currentPage--;
        } else if (id == R.id.pageNextButton) {
            activity.currentPage++;
        } else if (id == R.id.textPageCount) {
            activity.showQuickNavDialog();
            return;
        } else {
            return;
        }
        activity.updatePageControls();
        activity.loadQuotes();
    }
}
