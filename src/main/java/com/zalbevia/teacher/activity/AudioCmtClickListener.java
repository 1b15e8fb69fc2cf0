package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Plays the teacher's voice comment on the judged homework.
 */
class AudioCmtClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    AudioCmtClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before play so the start event animates the comment indicator.
        activity.pendingAnimation = 12;
        activity.audioManager.playFile(activity.studentHomework.audioCmtData.mediaUrl);
    }
}
