package com.zalbevia.teacher.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Takes the picked birthday, shows it and submits it.
 */
class DatePickerConfirmListener implements View.OnClickListener {

    final MyInfoFragment fragment;
    final Dialog dialog;

    DatePickerConfirmListener(MyInfoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first. Then onBirthPicked runs before submitBirthday, so the pick is
        // taken before anything is sent.
        dialog.dismiss();
        fragment.onBirthPicked();
        fragment.submitBirthday();
    }
}
