/*
 * Sends the inverse of the current teacherEnableHwShow to the server and leaves it to
 * StudentHwCoverShowToggleCallback to apply the returned value; the local flag is not changed
 * before the response arrives.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

/**
 * 切换老师是否允许展示该作业的开关
 */
class StudentHwCoverShowToggleClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;

    StudentHwCoverShowToggleClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no student homework the click does nothing and no loading view is shown.
        if (activity.studentHomework != null) {
            // 不用覆盖动画
            activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);

            activity.networkManager.updateStudentHwShow(activity.studentHomework.id, !activity.studentHomework.teacherEnableHwShow, new StudentHwCoverShowToggleCallback(this));
        }
    }
}
