package com.zalbevia.teacher.activity;

import android.view.View;

import java.io.File;

/**
 * The reset button: stops any playback, deletes the recorded note and shows the record button
 * again.
 */
class RejectDiscardClickListener implements View.OnClickListener {

    final RejectActivity activity;

    RejectDiscardClickListener(RejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recordManager.stopPlayback();
        new File(activity.audioFilePath).delete();
        activity.updateAudioUi();
    }
}
