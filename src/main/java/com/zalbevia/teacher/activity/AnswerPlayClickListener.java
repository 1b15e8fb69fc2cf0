package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The answer's play button opens the student's answers topic by topic.
 */
class AnswerPlayClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    AnswerPlayClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StudentHwDetailActivity.startForStudent(activity, activity.studentHomework, activity.homework);
    }
}
