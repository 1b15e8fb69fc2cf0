package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.view.View;

/**
 * "Cancel" of the cut dialog: the preview goes on and the done button stays usable.
 */
class CancelCutListener implements View.OnClickListener {
    final TCVideoEditorActivity activity;

    CancelCutListener(TCVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doneButton.setEnabled(true);
        activity.doneButton.setClickable(true);
    }
}
