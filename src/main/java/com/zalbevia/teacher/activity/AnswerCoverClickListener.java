package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The answer's cover opens the student's answers topic by topic.
 */
class AnswerCoverClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    AnswerCoverClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StudentHwDetailActivity.startForStudent(activity, activity.studentHomework, activity.homework);
    }
}
