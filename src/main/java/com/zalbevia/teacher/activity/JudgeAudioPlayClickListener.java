/*
 * Replays the judge comment in StudentHwDetailActivity.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Plays the recorded judge comment.
 */
class JudgeAudioPlayClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    JudgeAudioPlayClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any playback still running is stopped first, so the two sounds do not overlap.
        activity.audioPlayer.stopPlayback();
        activity.playJudgeAudio();
    }
}
