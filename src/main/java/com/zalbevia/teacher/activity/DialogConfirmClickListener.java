/*
 * Confirm-button handler for a dialog: runs the supplied listener, then dismisses the dialog.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final View.OnClickListener listener;
    final Dialog dialog;

    DialogConfirmClickListener(BaseActivity activity, View.OnClickListener listener, Dialog dialog) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener runs first, so it still sees the dialog showing; if it throws, dismiss is
        // skipped.
        listener.onClick(view);
        dialog.dismiss();
    }
}
