/*
 * Runs from the activity's handler after ClassHwInfoCallback receives a class-homework response,
 * and opens one of two screens for it based on the value that resolveHomeworkType returns.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.VAPPSdk.react_native.ReactPageActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.activity.hw.HwCoverActivity;
import com.zalbevia.teacher.response.ClassHwInfoResponse;

class ClassHwDisplayTask implements Runnable {

    final ClassHwInfoCallback parent;

    final ClassHwInfoResponse response;

    ClassHwDisplayTask(ClassHwInfoCallback parent, ClassHwInfoResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {

        byte homeworkType = response.classHomework.resolveHomeworkType();
        // Types 20 and 21 open the React page, all others the native cover
        if(homeworkType == 20 || homeworkType == 21) {
            VAppParams vAppParams = new VAppParams();
            vAppParams.pageId = "page_teacher_class_homework";
            // The React page gets only the homework id and a page id, while the native cover in
            // the else branch is given the whole classHomework object.
            vAppParams.classHomeworkId = response.classHomework.id;
            ReactPageActivity.Start(parent.activity.mActivity, vAppParams);
        } else {
            HwCoverActivity.start(parent.activity.mActivity, response.classHomework);
        }
    }
}
