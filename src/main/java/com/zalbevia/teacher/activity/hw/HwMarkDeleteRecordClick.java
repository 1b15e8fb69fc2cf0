/*
 * Click handler that discards the current voice recording. It stops playback first, deletes the
 * file at the activity's record path if it exists, then refreshes the record state.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import java.io.File;

class HwMarkDeleteRecordClick implements View.OnClickListener {
    final HwMarkActivity activity;

    HwMarkDeleteRecordClick(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mediaManager.stopPlayback();
        final File file = new File(activity.getRecordPath());
        if (file.exists()) {
            file.delete();
        }
        activity.refreshRecordState();
    }
}
