package com.zalbevia.util;

/**
 * Clock time of a moment in ms, e.g. "09:05".
 */
public class DateUtil {

    public static String formatTime(long time) {
        return CommonUtils.formatDateWithPattern(time, "HH:mm");
    }
}
