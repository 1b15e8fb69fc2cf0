/*
 * Change listener for one picker in a linked year, month and day set. It forwards every change to
 * DatePickerUtils.updateDatePickers, which steps the next picker when this one wraps.
 */
package com.zalbevia.util;

import android.widget.NumberPicker;

final class DatePickerListener implements NumberPicker.OnValueChangeListener {
    final int pickerMode;
    final int minValue;
    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;
    final int maxValue;

    DatePickerListener(int pickerMode, int minValue, NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, int maxValue){
        this.pickerMode = pickerMode;
        this.minValue = minValue;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.maxValue = maxValue;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Mode 2 is the day picker, whose upper bound depends on the current year and month, so
        // the maximum is read at change time; the other modes keep the maximum captured when the
        // listener was bound.
        if (pickerMode == 2){
            DatePickerUtils.updateDatePickers(picker, minValue, DatePickerUtils.getMaxDayOfMonth(yearPicker.getValue(), monthPicker.getValue()), oldVal, newVal, pickerMode, yearPicker, monthPicker, dayPicker);
        }else {
            DatePickerUtils.updateDatePickers(picker, minValue, maxValue, oldVal, newVal, pickerMode, yearPicker, monthPicker, dayPicker);
        }
    }
}
