/*
 * Runnable posted by HwInfoCallback that opens the right screen for one student homework, chosen
 * by its type. The two web-page branches first show a transparent loading indicator and request a
 * VApp config, leaving the launch to StudentHwWebCallback or StudentHwRetryWebCallback. Those
 * callbacks read the homework back through this task and hide the indicator again, while the other
 * branches launch at once.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.VAPPSdk.react_native.UpdateReactActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.activity.hw.StudentHwCoverActivity;
import com.zalbevia.teacher.response.vo.StudentHomework;

class StudentHwDisplayTask implements Runnable {

    final HwInfoCallback parent;

    final StudentHomework homework;

    StudentHwDisplayTask(HwInfoCallback parent, StudentHomework homework) {
        this.parent = parent;
        this.homework = homework;
    }

    @Override
    public void run() {
        // Types 14/15 and 17/18 open the VApp web page, 20/21 the React page, all others the native cover
        if (homework.type.byteValue() == 14 || homework.type.byteValue() == 15) {
            parent.activity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
            parent.activity.networkManager.loadVAppConfig(3, new StudentHwWebCallback(this));

        } else if(homework.type.byteValue() == 17 || homework.type.byteValue() == 18) {
            parent.activity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
            parent.activity.networkManager.loadVAppConfig(12, new StudentHwRetryWebCallback(this));
        } else if(homework.type.byteValue() == 20 || homework.type.byteValue() == 21) {
            VAppParams vAppParams = new VAppParams();
            // The React judge page is given only the student homework id and a page id.
            vAppParams.studentHomeworkId = homework.id;
            vAppParams.pageId = "page_teacher_judge";
            UpdateReactActivity.Start(parent.activity.mActivity, vAppParams);
        } else {
            StudentHwCoverActivity.startCover(parent.activity.mActivity, homework);
        }
    }
}
