/*
 * Refresh and load-more listener for the task detail screen. A pull refresh calls loadClasses(1),
 * while load-more goes straight to loadClassPage with the next page.
 */
package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class TaskDetailRefreshListener implements OnRefreshLoadMoreListener {

    final TaskDetailActivity activity;

    TaskDetailRefreshListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // With pageSize 10 and 25 classes loaded, 25 / 10 + 1 gives page 3.
        activity.loadClassPage(activity.classes.size() / activity.pageSize + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.loadClasses(1);
    }
}
