package com.zalbevia.teacher.activity.publishhw.customListen;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Bridges the refresh layout's two callbacks: a pull-down (onRefresh) reloads the first page, a
 * load-more (onLoadMore) appends the next.
 */
class CustomListenRefreshListener implements OnRefreshLoadMoreListener {
    final AlbumDetailActivity activity;

    CustomListenRefreshListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadFirstPage();
    }
}
