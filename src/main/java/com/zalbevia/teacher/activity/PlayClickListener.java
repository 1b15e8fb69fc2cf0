package com.zalbevia.teacher.activity;

import android.view.View;

import java.io.File;

/**
 * Plays the new recording, or the saved video when there is none.
 */
class PlayClickListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    PlayClickListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (new File(activity.tempVideoPath).exists()) {
            activity.gotoVideo(activity, activity.tempVideoPath, null);
        } else {
            activity.gotoVideo(activity, activity.videoPath, null);
        }
    }
}
