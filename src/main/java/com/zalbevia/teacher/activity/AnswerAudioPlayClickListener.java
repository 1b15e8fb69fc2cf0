/*
 * A click listener that stops whatever the activity's audioPlayer is playing and then plays the
 * answer to the question on screen.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Plays the student's answer to the shown question.
 */
class AnswerAudioPlayClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    AnswerAudioPlayClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.audioPlayer.stopPlayback();
        activity.playAnswerAudio();
    }
}
