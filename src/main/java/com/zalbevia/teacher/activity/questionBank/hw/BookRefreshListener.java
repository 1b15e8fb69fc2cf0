/*
 * Connects the refresh layout's load-more gesture to the activity's loadMoreBooks. That call
 * fetches books offset by how many are already listed.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

/**
 * Only the callback that calls loadMoreBooks does anything; onRefresh is left empty.
 */
class BookRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final QBSelectBookActivity activity;

    BookRefreshListener(QBSelectBookActivity qbSelectBookActivity) {
        activity = qbSelectBookActivity;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Refresh is disabled on the layout, so this is the only path that fires.
        activity.loadMoreBooks();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {

    }
}
