package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

class TaskDetailRefreshListener implements d_2 {

    final TaskDetailActivity activity;

    TaskDetailRefreshListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j refreshlayout) {
        // The next page follows from the classes held: 30 classes at pageSize 10 request page 4.
        activity.loadClassPage(activity.classes.size() / activity.pageSize + 1);
    }

    @Override
    public void a_(j refreshlayout) {
        // A refresh restarts from page 1 through loadClasses.
        activity.loadClasses(1);
    }
}
