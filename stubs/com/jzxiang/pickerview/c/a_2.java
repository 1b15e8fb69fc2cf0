// Stand-in for jzxiang TimePickerDialog's data.Type under its shrunk name (not served by any registry): which fields the picker shows.
package com.jzxiang.pickerview.c;

public enum a_2 {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY_HOUR_MIN, HOURS_MINS
}
