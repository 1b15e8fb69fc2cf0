/*
 * Delegates to handleBack on the song activity, ignoring which view was clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * 返回按钮
 */
class SongBackClick implements View.OnClickListener {
    final SongActivity activity;
    SongBackClick(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
