/*
 * Click handler that shows a transparent loading indicator, then sends the remind request for the
 * activity's class and task. The callback hides the indicator when the request ends.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class TaskStudentUrgeClickListener implements View.OnClickListener {

    final TaskStudentListActivity activity;

    TaskStudentUrgeClickListener(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.remindEventTaskClass(activity.classId, activity.taskId, new TaskStudentUrgeCallback(this));
    }
}
