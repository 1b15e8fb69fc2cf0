package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

class TaskStudentRefreshListener implements d_2 {

    final TaskStudentListActivity activity;

    TaskStudentRefreshListener(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j refreshlayout) {
        // The next page follows from the rows held: 40 students at pageSize 20 request page 3.
        activity.loadPage(activity.students.size() / activity.pageSize + 1);
    }

    @Override
    public void a_(j refreshlayout) {
        // Type 0 refreshes through loadStudents, while other types restart paging at page 1.
        if (activity.type == 0) {
            activity.loadStudents();
        } else {
            activity.loadPage(1);
        }
    }
}
