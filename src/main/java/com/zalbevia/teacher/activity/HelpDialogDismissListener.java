/*
 * Dismisses the dialog given at construction when its view is tapped. Nothing on
 * StudentHwDetailActivity is read or changed by the click.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the help image.
 */
class HelpDialogDismissListener implements View.OnClickListener {

    final StudentHwDetailActivity activity;
    final Dialog dialog;

    HelpDialogDismissListener(StudentHwDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
