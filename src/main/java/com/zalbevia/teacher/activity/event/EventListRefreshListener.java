/*
 * Maps pull-to-refresh to page 1 and load-more to the next page number, derived from how many
 * events are already loaded.
 */
package com.zalbevia.teacher.activity.event;

class EventListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final EventListActivity activity;

    EventListRefreshListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Integer division: with pageSize 15 and 30 events this asks for page 3; with 20 events,
        // 20/15 = 1, so page 2.
        this.activity.loadPage(this.activity.events.size() / this.activity.pageSize + 1);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.loadPage(1);
    }
}
