/*
 * Click handler that stops media playback before finishing the activity, so playback is ended
 * before the screen closes.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    CloseClickListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onClick(View arg0) {
        activity.mediaManager.stopPlayback();
        activity.finish();
    }
}
