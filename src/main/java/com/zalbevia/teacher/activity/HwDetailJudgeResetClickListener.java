package com.zalbevia.teacher.activity;

import android.view.View;

import java.io.File;

/**
 * Deletes the recorded judge comment so a new one can be recorded.
 */
class HwDetailJudgeResetClickListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;

    HwDetailJudgeResetClickListener(StudentHwDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.audioPlayer.stopPlayback();
        new File(activity.dataManager.getCommentAudioPath()).delete();
        activity.showJudge();
    }
}
