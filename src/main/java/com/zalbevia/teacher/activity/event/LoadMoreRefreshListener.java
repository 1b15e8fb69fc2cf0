/*
 * Load-more listener for the competition works list.
 */
package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LoadMoreRefreshListener implements OnLoadMoreListener {
    final EventCompetitionDetailActivity activity;

    LoadMoreRefreshListener(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The next page comes from the count already loaded: with pageSize 10 and 20 items it
        // requests 20 / 10 + 1 = 3. A pageSize of 0 would throw ArithmeticException.
        activity.loadWorks(activity.taskList.size() / activity.pageSize + 1);
    }
}
