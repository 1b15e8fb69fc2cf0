/*
 * Click handler that moves to the next question in both the homework manager and the pager, so the
 * two stay in step; clicks that ViewUtils reports as too fast are ignored.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class NextQuestionClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    NextQuestionClickListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onClick(View arg0) {
        if (!ViewUtils.isFastClick()) {
            activity.homeworkManager.nextQuestion();
            activity.questionPager.arrowScroll(View.FOCUS_FORWARD);
        }
    }
}
