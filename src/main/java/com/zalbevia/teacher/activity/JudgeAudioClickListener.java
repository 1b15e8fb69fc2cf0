/*
 * Hands a tap straight to StudentHwCoverActivity.playLocalAudio, which plays the voice comment;
 * the listener keeps no state of its own.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Plays the recorded voice comment.
 */
class JudgeAudioClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    JudgeAudioClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playLocalAudio();
    }
}
