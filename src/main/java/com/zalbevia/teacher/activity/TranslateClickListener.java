/*
 * Flips the detail screen's nativeTextVisible flag and redraws the question text, so each click
 * switches between the two states.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Shows or hides the translation of the question.
 */
class TranslateClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    TranslateClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nativeTextVisible = !activity.nativeTextVisible;
        activity.showForeignText();
    }
}
