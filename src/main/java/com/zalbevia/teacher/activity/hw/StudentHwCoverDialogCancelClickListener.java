/*
 * Cancels the dialog given at construction; Dialog.cancel also fires the dialog's cancel listener,
 * if one is set, before dismissing it.
 */
package com.zalbevia.teacher.activity.hw;

import android.app.Dialog;
import android.view.View;

class StudentHwCoverDialogCancelClickListener implements android.view.View.OnClickListener {

    final StudentHwCoverActivity activity;
    final Dialog dialog;

    StudentHwCoverDialogCancelClickListener(StudentHwCoverActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
