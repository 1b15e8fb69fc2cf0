/*
 * Plays the question audio again on a tap, first stopping whatever the activity's shared
 * audioPlayer is playing so playback starts from a stopped player.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Plays the question's audio.
 */
class ForeignPlayClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    ForeignPlayClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.audioPlayer.stopPlayback();
        activity.playQuestionAudio();
    }
}
