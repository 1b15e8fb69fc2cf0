/*
 * Closes the given dialog on click with dismiss, so the dialog's cancel listener is not fired.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final BaseActivity owner;
    final Dialog dialog;

    DismissDialogClickListener(BaseActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
