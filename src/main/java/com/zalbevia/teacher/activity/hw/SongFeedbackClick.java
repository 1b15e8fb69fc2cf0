/*
 * Delegates to openFeedback on the song activity, ignoring which view was clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * 反馈按钮
 */
class SongFeedbackClick implements View.OnClickListener {
    final SongActivity activity;
    SongFeedbackClick(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFeedback();
    }
}
