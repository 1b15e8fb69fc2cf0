/*
 * Wraps an optional click listener so that it runs first and the dialog is then cancelled.
 * Cancelling, unlike dismissing, also fires the dialog's cancel listener.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmAndCancelClickListener implements View.OnClickListener {
    final BaseActivity owner;
    final View.OnClickListener listener;
    final Dialog dialog;

    ConfirmAndCancelClickListener(BaseActivity owner, View.OnClickListener listener, Dialog dialog) {
        this.owner = owner;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed, and the dialog still closes.
        if (this.listener != null) {
            this.listener.onClick(v);
        }

        this.dialog.cancel();
    }
}
