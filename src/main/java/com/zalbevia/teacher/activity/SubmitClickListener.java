/*
 * Copies the temporary recording to the video path, removes the temporary file and closes the
 * screen; with no temporary file it only shows a notice.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.util.CommonUtils;

import java.io.File;

/**
 * Keeps the new recording as the video and closes the screen.
 */
class SubmitClickListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    SubmitClickListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked first, so a submit without a recording copies nothing and leaves the screen
        // open.
        if (!new File(activity.tempVideoPath).exists()) {
            activity.showText("您还没有录像");
            return;
        }
        CommonUtils.copyFile(activity.tempVideoPath, activity.videoPath);
        activity.deleteTempFile();
        activity.finish();
    }
}
