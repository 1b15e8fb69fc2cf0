/*
 * Click handler that opens the system question bank screen, using the lesson screen held by the
 * given lesson-detail callback as the starting context.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.system.SystemQuestionBankActivity;

class GoToSystemBankClickListener implements View.OnClickListener {
    final LessonDetailCallback parent;

    GoToSystemBankClickListener(LessonDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        SystemQuestionBankActivity.start(parent.activity.mActivity);
    }
}
