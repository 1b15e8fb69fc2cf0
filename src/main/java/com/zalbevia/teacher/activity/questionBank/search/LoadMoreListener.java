/*
 * Passes the search result list's load-more gesture to the fragment's next-page loader. onRefresh
 * stays empty because the fragment turns pull-to-refresh off when it sets this listener.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class LoadMoreListener implements OnRefreshLoadMoreListener {
    final SearchResultFragment fragment;

    LoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadNextPage(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }
}
