package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The single button of the confirm dialog: runs the caller's listener, if any (a push alert passes
 * none), and closes the dialog.
 */
class ConfirmOnlyClickListener implements View.OnClickListener {
    final BaseActivity owner;
    final View.OnClickListener listener;
    final Dialog dialog;

    ConfirmOnlyClickListener(BaseActivity owner, View.OnClickListener listener, Dialog dialog) {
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
