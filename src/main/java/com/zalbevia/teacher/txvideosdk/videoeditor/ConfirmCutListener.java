package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.view.View;

/**
 * "Confirm" of the cut dialog: stops the preview and starts cutting.
 */
class ConfirmCutListener implements View.OnClickListener {
    final TCVideoEditorActivity activity;

    ConfirmCutListener(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPreviewAndCut();
    }
}
