/*
 * Click handler whose only effect is to dismiss the dialog it was built with.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
