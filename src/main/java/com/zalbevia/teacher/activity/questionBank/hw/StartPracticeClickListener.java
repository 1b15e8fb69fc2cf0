/*
 * Start handler on the lesson screen. With no questions checked it shows "还没有选择内容" (nothing chosen
 * yet); otherwise it requests a preview of the checked ids, lessons and book, with false as the
 * last argument.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.QuestionBankHelper;

class StartPracticeClickListener implements View.OnClickListener {
    final QBSelectLessonActivity activity;

    StartPracticeClickListener(QBSelectLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.lessonAdapter.getCheckedQuestionCount() == 0) {
            activity.showText("还没有选择内容");
        } else {
            QuestionBankHelper.requestPreview(activity.mActivity,
                    activity.lessonAdapter.getCheckedIds(),
                    activity.lessonAdapter.getCheckedLessons(),
                    activity.book, false);
        }
    }
}
