/*
 * Runnable that parses the classHwId navigation parameter and asks the activity to load that class
 * homework; a null parse result is silently ignored.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.TextFormatUtils;

class OpenClassHwTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenClassHwTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer classHwId = TextFormatUtils.parseInteger(activity.params.get("classHwId"));
        if(classHwId != null) {
            activity.loadClassHw(classHwId);
        }
    }
}
