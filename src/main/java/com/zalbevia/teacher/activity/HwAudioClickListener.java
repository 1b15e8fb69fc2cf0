package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Plays the homework's voice description.
 */
class HwAudioClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    HwAudioClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before play so the start event animates the task audio indicator.
        activity.pendingAnimation = 11;
        activity.audioManager.playFile(activity.homework.audioDescData.mediaUrl);
    }
}
