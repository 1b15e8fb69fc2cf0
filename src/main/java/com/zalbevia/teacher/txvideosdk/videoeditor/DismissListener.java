package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.app.Dialog;
import android.view.View;

/**
 * "OK" of the error dialog: the video cannot be edited, so the dialog and the editor close.
 */
class DismissListener implements View.OnClickListener {
    final TCVideoEditorActivity activity;
    final Dialog dialog;

    DismissListener(TCVideoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
