/*
 * Runs a click listener and then dismisses the dialog. The listener must not be null, because it
 * is called without a check.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmAndDismissClickListener implements View.OnClickListener {
    final BaseActivity owner;
    final View.OnClickListener listener;
    final Dialog dialog;

    ConfirmAndDismissClickListener(BaseActivity owner, View.OnClickListener listener, Dialog dialog) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.listener.onClick(v);
        this.dialog.dismiss();
    }
}
