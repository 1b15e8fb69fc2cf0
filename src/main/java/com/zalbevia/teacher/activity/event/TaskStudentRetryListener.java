package com.zalbevia.teacher.activity.event;

import android.view.View;

class TaskStudentRetryListener implements View.OnClickListener {

    final TaskStudentListActivity activity;

    TaskStudentRetryListener(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The hint is hidden only when autoRefresh() returns true. Otherwise it stays up for
        // another tap.
        if (activity.refreshLayout.autoRefresh()) {
            activity.hideHintView();
        }
    }
}
