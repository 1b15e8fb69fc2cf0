/*
 * Runnable that opens TaskDetailActivity for the student event in the taskId navigation parameter,
 * passing the title parameter along.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.event.TaskDetailActivity;
import com.zalbevia.util.TextFormatUtils;

class OpenTaskDetailTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenTaskDetailTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String title = activity.params.get("title");
        // Only the parsed id gates the launch, and the title is passed on exactly as read, null
        // included.
        Long studentEventId = TextFormatUtils.parseLong(activity.params.get("taskId"));
        if(studentEventId != null) {
            TaskDetailActivity.start(activity.mActivity, title, studentEventId.longValue());
        }
    }

}
