/*
 * Refresh and load-more listener for the task student list. Load-more requests page students /
 * pageSize + 1, so 30 loaded with pageSize 15 asks for page 3. A pull refresh reloads all students
 * when type is 0, and otherwise loads page 1.
 */
package com.zalbevia.teacher.activity.event;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class TaskStudentRefreshListener implements OnRefreshLoadMoreListener {

    final TaskStudentListActivity activity;

    TaskStudentRefreshListener(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        activity.loadPage(activity.students.size() / activity.pageSize + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (activity.type == 0) {
            activity.loadStudents();
        } else {
            activity.loadPage(1);
        }
    }
}
