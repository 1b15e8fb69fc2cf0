/*
 * Click handler for BookListActivity's empty view: it hides that view and starts the list's pull
 * refresh again.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class BookListEmptyRetryListener implements View.OnClickListener {
    final BookListActivity activity;

    BookListEmptyRetryListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyContainer.setVisibility(View.GONE);
        activity.pullListView.startRefresh();
    }
}
