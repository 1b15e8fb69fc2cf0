/*
 * Pull and load-more listener for the ranking list that turns the loaded student count into the
 * next page number.
 */
package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class EventRankingRefreshListener implements OnRefreshLoadMoreListener {

    final EventRankingActivity activity;

    EventRankingRefreshListener(EventRankingActivity parent) {
        activity = parent;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page is count / pageSize + 1. With pageSize 20 and 40 students loaded, page 3
        // is requested.
        activity.loadRanking(activity.students.size() / activity.pageSize + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.loadRanking(1);
    }
}
