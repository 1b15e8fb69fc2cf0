/*
 * Copies the picker values into the activity's birthday, redraws the form rows and closes the
 * dialog.
 */
package com.zalbevia.teacher.activity.account;

import android.app.Dialog;
import android.view.View;

class BirthdayConfirmListener implements View.OnClickListener {
    final PersonalInformationActivity activity;
    final Dialog dialog;

    BirthdayConfirmListener(PersonalInformationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The month picker counts from 1, while Calendar months count from 0. For example, a
        // picker value of 3 becomes 2, which is March.
        activity.calendar.set(activity.yearPicker.getValue(), activity.monthPicker.getValue() - 1, activity.dayPicker.getValue());
        // The birthday is kept as epoch milliseconds.
        activity.infoDelivery.birthday = activity.calendar.getTime().getTime();
        activity.refreshItems();
        dialog.dismiss();
    }
}
