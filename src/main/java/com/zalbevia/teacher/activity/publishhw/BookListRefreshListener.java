/*
 * Pull-to-refresh listener for BookListActivity; each refresh it receives calls the activity's
 * loadBooks.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.view.pulllistview.PullListView;

class BookListRefreshListener implements PullListView.PullRefreshListener {
    final BookListActivity activity;

    BookListRefreshListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadBooks();
    }
}
