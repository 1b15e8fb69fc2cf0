/*
 * Runnable that parses the classroomId navigation parameter and passes it unboxed to
 * gotoClassLive; if parsing gives null, the task returns without acting.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.TextFormatUtils;

class OpenClassLiveTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenClassLiveTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer classroomId = TextFormatUtils.parseInteger(activity.params.get("classroomId"));
        if (classroomId != null) {
            activity.gotoClassLive(classroomId.intValue());
        }
    }
}
