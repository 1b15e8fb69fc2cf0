/*
 * Pull-to-refresh listener for the event detail screen. A refresh reloads the event through
 * loadEvent, and load-more gestures fall into an empty method.
 */
package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class EventRefreshListener implements OnRefreshLoadMoreListener {
    final EventDetailActivity activity;

    EventRefreshListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.loadEvent();
    }
}
