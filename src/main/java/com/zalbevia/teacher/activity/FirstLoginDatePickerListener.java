/*
 * Opens the birthday picker on a click, first resetting its selected date to the current time so
 * each opening starts at today.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import java.util.Calendar;

class FirstLoginDatePickerListener implements View.OnClickListener {

    final FirstLoginActivity activity;

    FirstLoginDatePickerListener(FirstLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.datePicker.setDate(Calendar.getInstance());
        activity.datePicker.show();
    }
}
