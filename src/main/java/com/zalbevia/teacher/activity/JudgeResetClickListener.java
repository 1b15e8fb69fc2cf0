package com.zalbevia.teacher.activity;

import android.view.View;

import java.io.File;

/**
 * Deletes the recorded voice comment so a new one can be recorded.
 */
class JudgeResetClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;

    JudgeResetClickListener(StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.audioManager.stopPlayback();
        new File(activity.homeworkManager.getCommentAudioPath()).delete();
        activity.setupJudgeAudio();
    }
}
