/*
 * Runnable that opens ClazzHwListActivity for the class in the classId navigation parameter,
 * reading the same key as OpenClassInfoTask; nothing happens when parseInteger returns null.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.hw.ClazzHwListActivity;
import com.zalbevia.util.TextFormatUtils;

class OpenClazzHwListTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenClazzHwListTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer classId = TextFormatUtils.parseInteger(activity.params.get("classId"));
        if(classId != null) {
            ClazzHwListActivity.start(activity.mActivity, classId);
        }
    }
}
