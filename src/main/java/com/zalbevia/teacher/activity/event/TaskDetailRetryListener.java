package com.zalbevia.teacher.activity.event;

import android.view.View;

class TaskDetailRetryListener implements View.OnClickListener {

    final TaskDetailInfoCallback callback;

    TaskDetailRetryListener(TaskDetailInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The hint is hidden only when autoRefresh() returns true. Otherwise it stays up for
        // another tap.
        if (callback.activity.refreshLayout.autoRefresh()) {
            callback.activity.hideHintView();
        }
    }
}
