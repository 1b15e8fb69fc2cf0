/*
 * Click handler on the class-list failure hint that restarts the pull refresh.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class TaskDetailClassRetryListener implements View.OnClickListener {

    final TaskDetailClassListCallback callback;

    TaskDetailClassRetryListener(TaskDetailClassListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.activity.refreshLayout.autoRefresh()) {
            // Clearing the stored detail lets a later detail failure show its hint, because that
            // hint requires a null response.
            callback.activity.response = null;
            callback.activity.hideHintView();
        }
    }
}
