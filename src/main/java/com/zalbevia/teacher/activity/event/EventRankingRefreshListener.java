package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

class EventRankingRefreshListener implements d_2 {

    final EventRankingActivity activity;

    EventRankingRefreshListener(EventRankingActivity parent) {
        activity = parent;
    }

    @Override
    public void a(j refreshlayout) {
        // The next page follows from the rows held: 40 students at pageSize 20 request page 3.
        activity.loadRanking(activity.students.size() / activity.pageSize + 1);
    }

    @Override
    public void a_(j refreshlayout) {
        // A refresh always restarts at page 1.
        activity.loadRanking(1);
    }
}
