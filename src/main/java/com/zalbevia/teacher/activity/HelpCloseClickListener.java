/*
 * Dismisses the help dialog it was built with. The click uses only that dialog; the activity
 * reference is stored but not read here.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the help image.
 */
class HelpCloseClickListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final Dialog dialog;

    HelpCloseClickListener(StudentHwCoverActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
