/*
 * Makes the same empty-selection check as the practice button on the lesson screen. Otherwise it
 * sends the preview request for the checked ids, lessons and book with true as its last argument.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.QuestionBankHelper;

class StartReviewClickListener implements View.OnClickListener {
    final QBSelectLessonActivity activity;

    StartReviewClickListener(QBSelectLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.lessonAdapter.getCheckedQuestionCount() == 0) {
            activity.showText("还没有选择内容");
        } else {
            QuestionBankHelper.requestPreview(activity.mActivity,
                    activity.lessonAdapter.getCheckedIds(),
                    activity.lessonAdapter.getCheckedLessons(),
                    activity.book, true);
        }
    }
}
