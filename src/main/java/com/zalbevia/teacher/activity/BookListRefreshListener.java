package com.zalbevia.teacher.activity;

import com.zalbevia.view.pulllistview.PullListView;

/**
 * Pull-to-refresh of the book list loads the books again.
 */
class BookListRefreshListener implements PullListView.PullRefreshListener {

    final BookListActivity activity;

    BookListRefreshListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadBookList();
    }
}
