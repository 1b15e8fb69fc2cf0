/*
 * Click handler that moves to the previous question in both the homework manager and the pager, so
 * the two stay in step; clicks that ViewUtils reports as too fast are ignored.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class PrevQuestionClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    PrevQuestionClickListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onClick(View arg0) {
        if (!ViewUtils.isFastClick()) {
            activity.homeworkManager.previousQuestion();
            activity.questionPager.arrowScroll(View.FOCUS_BACKWARD);
        }
    }
}
