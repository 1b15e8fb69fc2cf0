/*
 * Retry handler for the hint view shown after a failed book-list load: it removes the hint, then
 * restarts the list's refresh.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class BookListErrorRetryListener implements View.OnClickListener {
    final BookListActivity activity;

    BookListErrorRetryListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideHintView();
        activity.pullListView.startRefresh();
    }
}
