package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.view.View;

/**
 * Cancel button of the progress dialog: stops the running cut and lets the user start again.
 */
class ProgressCancelListener implements View.OnClickListener {
    final TCVideoEditorActivity activity;

    ProgressCancelListener(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchState(6, 0, 0);
        if (activity.progressDialog.isAdded()) {
            activity.progressDialog.dismiss();
        }
        activity.isGenerating = false;
        activity.doneButton.setEnabled(true);
        activity.doneButton.setClickable(true);
    }
}
