/*
 * Click handler that opens the task's student list when at least one student has finished the
 * task, and otherwise shows a message.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

class TaskDetailSignedClickListener implements View.OnClickListener {

    final TaskDetailActivity activity;

    TaskDetailSignedClickListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This reads the stored task detail, so the click expects the detail to have loaded.
        if (activity.response.studentPoolInfo.taskFinishedStudentCount != 0) {
            TaskStudentListActivity.startForTask(activity.mActivity, activity.taskId);
        } else {
            activity.showText("暂无已打卡学生");
        }
    }
}
