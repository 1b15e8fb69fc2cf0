/*
 * Retry action for the no-network hint: it removes the hint, shows a transparent loading overlay
 * and asks the lesson screen to load its lessons again.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class RetryLoadClickListener implements View.OnClickListener {
    final LessonDetailCallback parent;

    RetryLoadClickListener(LessonDetailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.hideHintView();
        parent.activity.showLoading("", BaseActivity.STYLE_TRANSPARENT);
        parent.activity.loadLessons();
    }
}
