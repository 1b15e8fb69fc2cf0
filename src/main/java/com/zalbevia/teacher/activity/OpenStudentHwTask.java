/*
 * Runnable that parses the studentHwId navigation parameter and calls loadStudentHw with the
 * unboxed id; when parseInteger returns null, loadStudentHw is not called.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.TextFormatUtils;

class OpenStudentHwTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenStudentHwTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Integer studentHwId = TextFormatUtils.parseInteger(activity.params.get("studentHwId"));
        if(studentHwId != null) {
            activity.loadStudentHw(studentHwId.intValue());
        }
    }
}
