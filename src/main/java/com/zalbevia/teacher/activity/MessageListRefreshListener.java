/*
 * Connects the refresh layout's gestures to the message list: pull-to-refresh calls loadFirstPage
 * and pull-up calls loadNextPage. The retry hints' autoRefresh calls also arrive here through
 * onRefresh.
 */
package com.zalbevia.teacher.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class MessageListRefreshListener implements OnRefreshLoadMoreListener {
    final MessageListActivity activity;

    MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    // 加载更多
    @Override
    public void onLoadMore(RefreshLayout smartRefreshLayout) {
        activity.loadNextPage();
    }

    // 重新加载
    @Override
    public void onRefresh(RefreshLayout smartRefreshLayout) {
        activity.loadFirstPage();
    }
}
