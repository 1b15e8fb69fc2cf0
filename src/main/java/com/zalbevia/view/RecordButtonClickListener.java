/*
 * Start/stop button handler for RecordAudioDialog. Clicks that ViewUtils.isFastClickWithin(500)
 * flags are ignored, and a click while recording stops the recording. Otherwise, recording starts
 * only after the activity grants the audio permission through RecordPermissionCallback.
 */
package com.zalbevia.view;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.ViewUtils;

class RecordButtonClickListener implements View.OnClickListener {

    final RecordAudioDialog recordDialog;

    RecordButtonClickListener(RecordAudioDialog recordDialog) {
        this.recordDialog = recordDialog;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClickWithin(500L)) {
            if (recordDialog.recording) {
                recordDialog.stopRecording();
            } else {
                if (recordDialog.activity instanceof BaseActivity) {
                    recordDialog.activity.getRecordAudioPermission(new RecordPermissionCallback(RecordButtonClickListener.this));
                }
            }
        }
    }

}
