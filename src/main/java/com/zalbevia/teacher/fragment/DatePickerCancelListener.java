/*
 * Dismisses the birthday picker dialog; no picked value is applied or sent.
 */
package com.zalbevia.teacher.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the birthday picker without a change.
 */
class DatePickerCancelListener implements View.OnClickListener {

    final MyInfoFragment fragment;
    final Dialog dialog;

    DatePickerCancelListener(MyInfoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
