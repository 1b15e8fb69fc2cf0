package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The confirm button of the new confirm/cancel dialog: runs the caller's listener, if any, and
 * closes the dialog.
 */
class NewConfirmClickListener implements View.OnClickListener {
    final BaseActivity owner;
    final View.OnClickListener listener;
    final Dialog dialog;

    NewConfirmClickListener(BaseActivity owner, View.OnClickListener listener, Dialog dialog) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onClick(v);
        }
        this.dialog.dismiss();
    }
}
