/*
 * Click listener that opens the image preview dialog for the text given at creation, using the
 * activity's mActivity as the dialog's context.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.view.ImagePreviewDialog;

/**
 * Shows a preview for the given text.
 */
class ToastClickListener implements View.OnClickListener {
    final StudentHwCoverActivity activity;
    final String text;

    ToastClickListener(final StudentHwCoverActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(final View v) {
        ImagePreviewDialog.show(activity.mActivity, text);
    }
}
