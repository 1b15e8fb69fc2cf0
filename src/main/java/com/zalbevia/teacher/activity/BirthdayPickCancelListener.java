/*
 * Cancel button handler for the birthday picker dialog; it only cancels the dialog and leaves the
 * activity's birth calendar and server data untouched.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

class BirthdayPickCancelListener implements View.OnClickListener {
    final PersonalProfileActivity activity;
    final Dialog dialog;

    BirthdayPickCancelListener(PersonalProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 用户点取消
        dialog.cancel();
    }
}
