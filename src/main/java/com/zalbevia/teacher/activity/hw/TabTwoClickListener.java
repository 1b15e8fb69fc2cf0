package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.util.ViewUtils;

class TabTwoClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    TabTwoClickListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onClick(View arg0) {
        // Rapid taps are ignored, so one burst of clicks moves forward only one question.
        if (!ViewUtils.isFastClick()) {
            activity.homeworkManager.nextQuestion();
            activity.questionPager.arrowScroll(2);
        }
    }
}
