package com.zalbevia.teacher.activity.publishhw.customListen;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Refresh listener for the material book list. onRefresh calls loadBooks(), and onLoadMore does
 * nothing.
 */
class MaterialBookRefreshListener implements OnRefreshLoadMoreListener {
    final MaterialBookListActivity activity;

    MaterialBookRefreshListener(MaterialBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.loadBooks();
    }
}
