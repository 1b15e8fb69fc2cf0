/*
 * Links NumberPickers so that wrapping one steps the next, like an odometer. pickerMode names the
 * picker being changed: 2 for day, 3 for month and 4 for year, while mode 1 steps the day picker.
 * Each call recurses up to mode 4, which fits the day range to the current year and month.
 */
package com.zalbevia.util;

import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePickerUtils{

    public static int getMaxDayOfMonth(int year, int month){
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // month is 1-based, while Calendar months start at 0.
        c.set(Calendar.MONTH, month-1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static void bindDatePickers(NumberPicker target, int minVal, int maxVal, int curVal, int pingerMode, NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker){
        setPickerRange(target, minVal, maxVal, curVal);
        target.setOnValueChangedListener(new DatePickerListener(pingerMode, minVal, yearPicker, monthPicker, dayPicker, maxVal));
        // Wrapping must be on, because a jump from the maximum to the minimum is what triggers the
        // carry.
        target.setWrapSelectorWheel(true);
    }

    // When the picker wraps around, the next picker in the chain is stepped forward or back
    public static void updateDatePickers(NumberPicker target, int minVal, int maxVal, int oldVal, int newVal, int pickerMode, NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker){
        int newMinVal = 0;
        int newMaxVal = 0;
        // The value is applied first so that the recursive steps below, and the mode 4 day range,
        // read the updated year and month.
        target.setValue(newVal);
        NumberPicker next = null;
        switch (pickerMode){
            case 1:
                newMinVal = 1;
                newMaxVal = DatePickerUtils.getMaxDayOfMonth(yearPicker.getValue(), monthPicker.getValue());
                next = dayPicker;
                break;
            case 2:
                newMinVal = 1;
                newMaxVal = 12;
                next = monthPicker;
                break;
            case 3:
                newMinVal = 1920;
                newMaxVal = 2030;
                next = yearPicker;
                break;
            case 4:
                DatePickerUtils.setPickerRange(dayPicker, 1, DatePickerUtils.getMaxDayOfMonth(yearPicker.getValue(), monthPicker.getValue()), dayPicker.getValue());
                break;
        }
        // Example: in December, day 31 to 1 is a forward wrap, so the month becomes
        // nextValidValue(1, 12, 13) = 1. That call sees 12 to 1 as a wrap too and moves the year
        // up one, and mode 4 then fits the day range. A plain change, such as January to February,
        // still recurses with unchanged values, so the day range shrinks to fit February.
        if (pickerMode <= 3){
            if (newVal == minVal && oldVal == maxVal){
                DatePickerUtils.updateDatePickers(next, newMinVal, newMaxVal, next.getValue(), DatePickerUtils.nextValidValue(newMinVal, newMaxVal, next.getValue() + 1), pickerMode + 1, yearPicker, monthPicker, dayPicker);
            }else if (oldVal == minVal && newVal == maxVal){
                DatePickerUtils.updateDatePickers(next, newMinVal, newMaxVal, next.getValue(), DatePickerUtils.nextValidValue(newMinVal, newMaxVal, next.getValue() - 1), pickerMode + 1, yearPicker, monthPicker, dayPicker);
            }else {
                DatePickerUtils.updateDatePickers(next, newMinVal, newMaxVal, next.getValue(), next.getValue(), pickerMode + 1, yearPicker, monthPicker, dayPicker);
            }
        }
    }

    // Wraps a value one step outside the range back to the opposite end
    public static int nextValidValue(int minVal, int maxVal, int val){
        int nextVal;
        // Only values exactly one step past an end are wrapped: 2031 in 1920..2030 becomes 1920,
        // and other values come back unchanged.
        if (val == maxVal + 1){
            nextVal = minVal;
        }else if (val == minVal - 1){
            nextVal = maxVal;
        }else {
            nextVal = val;
        }
        return nextVal;
    }

    public static void setPickerRange(NumberPicker target, int minVal, int maxVal, int curVal){
        target.setMaxValue(maxVal);
        target.setMinValue(minVal);
        // Clamps only against the maximum, so a day of 31 becomes 30 when the range drops to 30.
        target.setValue(curVal > maxVal ? maxVal : curVal);
    }
}
