package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.a_2;

class LoadMoreRefreshListener implements a_2 {
    final EventCompetitionDetailActivity activity;

    LoadMoreRefreshListener(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j refreshlayout) {
        // Pages start at 1. With 20 tasks loaded and pageSize 10, this requests page 3. pageSize
        // must not be 0.
        activity.loadWorks(activity.taskList.size() / activity.pageSize + 1);
    }
}
