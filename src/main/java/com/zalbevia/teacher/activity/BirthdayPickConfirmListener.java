/*
 * Confirm button handler for the birthday picker: it copies the year, month and day pickers into
 * the activity's calendar, submits the date and then closes the dialog.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.view.View;

class BirthdayPickConfirmListener implements View.OnClickListener {
    final PersonalProfileActivity activity;
    final Dialog dialog;

    BirthdayPickConfirmListener(PersonalProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 用户点确定
        activity.birthCalendar.set(activity.yearPicker.getValue(), activity.monthPicker.getValue() - 1, activity.dayPicker.getValue());
        // The minus one on the month converts the picker's value to Calendar's 0-based month, so
        // picker value 3 is stored as 2, which is March.
        activity.submitBirth();
        dialog.dismiss();
    }
}
