/*
 * Runnable that opens ClassInfoActivity for the class named by the classId navigation parameter;
 * it skips the launch when parseInteger returns null, so no screen opens without a class id.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.clazz.ClassInfoActivity;
import com.zalbevia.util.TextFormatUtils;

class OpenClassInfoTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenClassInfoTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer classId = TextFormatUtils.parseInteger(activity.params.get("classId"));
        if(classId != null) {
            ClassInfoActivity.start(activity.mActivity, classId);
        }
    }
}
