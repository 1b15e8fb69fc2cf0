/*
 * Tap handler for the recording dialog's root layout that dismisses the dialog, allowing state
 * loss, only when no recording is in progress.
 */
package com.zalbevia.view;

import android.view.View;

class RecordRootClickListener implements View.OnClickListener {

    final RecordAudioDialog recordDialog;

    RecordRootClickListener(RecordAudioDialog recordDialog) {
        this.recordDialog = recordDialog;
    }

    @Override
    public void onClick(View v) {
        if (!recordDialog.recording) {
            recordDialog.dismissAllowingStateLoss();
        }
    }

}
