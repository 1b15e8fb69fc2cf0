package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Plays the teacher's voice comment on the shown answer.
 */
class AudioCmtPlayClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    AudioCmtPlayClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.audioPlayer.stopPlayback();
        // Set before play so the start event animates the comment bubble.
        activity.playingAudioType = 3;
        activity.audioPlayer.playFile(activity.dataManager.getAnswerCommentAudioPath(activity.dataManager.getCurrentQuestion()));
    }
}
