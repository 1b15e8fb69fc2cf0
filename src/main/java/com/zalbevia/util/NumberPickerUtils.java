package com.zalbevia.util;

import android.widget.NumberPicker;

/**
 * DatePickerUtils under the names its callers use here.
 */
public class NumberPickerUtils extends DatePickerUtils {

    public static void setupPicker(NumberPicker target, int minVal, int maxVal, int curVal, int pickerMode, NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker) {
        bindDatePickers(target, minVal, maxVal, curVal, pickerMode, yearPicker, monthPicker, dayPicker);
    }

    public static void setup(NumberPicker target, int minVal, int maxVal, int curVal, int pickerMode, NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker) {
        bindDatePickers(target, minVal, maxVal, curVal, pickerMode, yearPicker, monthPicker, dayPicker);
    }

    public static int getDaysInMonth(int year, int month) {
        return getMaxDayOfMonth(year, month);
    }

    public static int getDaysOfMonth(int year, int month) {
        return getMaxDayOfMonth(year, month);
    }
}
