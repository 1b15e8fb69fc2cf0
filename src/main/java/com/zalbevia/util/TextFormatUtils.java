/*
 * Text helpers: counts shortened with the 万 (ten thousand) unit, hints of a given size on edit
 * fields, and number parsing that yields null on failure.
 */
package com.zalbevia.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import java.util.Locale;

public class TextFormatUtils {

    /**
     * Below 10000 the number prints as is. Below 1000000 it is divided by 10000 with one decimal
     * (12345 → "1.2万"). From there on it has no decimal (1234567 → "123万").
     */
    public static String formatCount(int count) {
        if (count < 10000.0D) {
            return count + "";
        } else if (count < 1000000.0D) {
            return String.format(Locale.CHINESE, "%.1f万", count / 10000.0F);
        } else {
            return String.format(Locale.CHINESE, "%.0f万", count / 10000.0F);
        }
    }

    public static void setHintWithSize(EditText edit, String hint, int size) {
        SpannableString ss = new SpannableString(hint);
        // The size is in dip (the second argument is true), so the hint scales with screen
        // density.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edit.setHint(new SpannedString(ss));
    }

    /**
     * Returns null for null, empty, non-numeric or out-of-range input instead of throwing.
     */
    public static Integer parseInteger(String s) {
        Integer result = null;
        try {
            result = Integer.valueOf(s);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static Long parseLong(String s) {
        Long result = null;
        try {
            result = Long.valueOf(s);
        } catch (Exception ignored) {
        }
        return result;
    }
}
