/*
 * Submits every selected student homework in SystemJudgeHwListActivity for fast judging in a
 * single request.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class HomeworkApproveClickListener implements View.OnClickListener {

    final SystemJudgeHwListActivity activity;

    HomeworkApproveClickListener(SystemJudgeHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Drops rapid repeated taps so the same selection is not submitted twice.
        if (ViewUtils.isFastClick())
            return;

        List<Long> userHomeworkIds = new ArrayList<Long>();

        for (StudentHomework homework : activity.homeworkList) {
            if (homework.isSelected)
                userHomeworkIds.add(homework.id);
        }

        // With nothing selected, no request is sent and the user gets a hint; otherwise a
        // transparent loading overlay is shown, and HomeworkApproveCallback hides it on either
        // outcome.
        if (userHomeworkIds.size() > 0) {

            activity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());

            activity.networkManager.fastJudgeStudentHw(userHomeworkIds, new HomeworkApproveCallback(this));

        } else {
            activity.showText("您还没有选择学生呢");
        }
    }

}
