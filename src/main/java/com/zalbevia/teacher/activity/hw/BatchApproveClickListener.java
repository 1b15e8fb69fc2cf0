/*
 * Handles the batch-approve button on the homework cover: it checks that the cover has student
 * homeworks, then picks one of two paths by homework type. Types 14, 15, 17 and 18 send the
 * unviewed homework ids to the server in one request, answered by BatchApproveCallback; every
 * other type opens SystemJudgeHwListActivity with the suggested homeworks.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.SystemJudgeHwListActivity;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.util.StorageUtils;

import java.util.List;

class BatchApproveClickListener implements View.OnClickListener {
    final HwCoverActivity activity;

    BatchApproveClickListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list stops here with a toast, before the homework type is read.
        if (activity.studentHomeworks == null || activity.studentHomeworks.size() <= 0) {
            activity.showText("当前没有任何练习");
            return;
        }
        switch (activity.homework.resolveHomeworkType()) {
            case 14:
            case 15:
            case 17:
            case 18:
                List<Long> lipReadingList = activity.getUnviewedHomeworkIds(activity.studentHomeworks);
                if (StorageUtils.isListEmpty(lipReadingList)) {
                    activity.showText("暂时没有符合条件的学生");
                } else {
                    // Loading is shown only once there are ids to send; BatchApproveCallback hides
                    // it on success and on failure.
                    activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
                    activity.networkManager.fastMarkStudentHwViewed(lipReadingList, new BatchApproveCallback(this));
                }
                break;
            default:
                List<StudentHomework> list = activity.getSuggestedHomeworks(activity.studentHomeworks);
                if (list != null && list.size() > 0) {
                    SystemJudgeHwListActivity.start(activity, list, activity.homework.title, activity.homework.id);
                } else {
                    activity.showText("暂时没有符合条件的学生");
                }
                break;
        }
    }
}
