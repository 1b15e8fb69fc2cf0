/*
 * Closes the birthday picker dialog without changing the stored birthday.
 */
package com.zalbevia.teacher.activity.account;

import android.app.Dialog;
import android.view.View;

class BirthdayCancelListener implements View.OnClickListener {
    final PersonalInformationActivity activity;
    final Dialog dialog;

    BirthdayCancelListener(PersonalInformationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // cancel() also fires any cancel listener set on the dialog, then dismisses it.
        dialog.cancel();
    }
}
