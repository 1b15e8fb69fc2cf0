/*
 * Click handler for the student homework button. When type is 0 it builds the homework list from
 * the loaded students, filters it for scored work and opens the judged list. Any other type asks
 * the activity to load submitted homework instead.
 */
package com.zalbevia.teacher.activity.event;

import android.view.View;

import com.zalbevia.teacher.activity.SystemJudgeHwListActivity;

import java.util.List;

class TaskStudentHomeworkClickListener implements View.OnClickListener {

    final TaskStudentListActivity activity;

    TaskStudentHomeworkClickListener(TaskStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.type == 0) {
            List works = activity.extractHomeworks(activity.students);
            if (works.size() > 0) {
                List judgedWorks = activity.filterScored(works);
                // Separate messages tell an empty homework list apart from one where nothing
                // passes the filter.
                if (judgedWorks.size() > 0) {
                    SystemJudgeHwListActivity.start(activity.mActivity, judgedWorks, "学生提交练习");
                } else {
                    activity.showText("暂时没有符合条件的学生");
                }
            } else {
                activity.showText("当前没有任何练习");
            }
        } else {
            activity.loadSubmittedHomeworks();
        }
    }
}
