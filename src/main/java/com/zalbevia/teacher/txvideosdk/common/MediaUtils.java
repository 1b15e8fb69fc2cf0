/*
 * Formats media durations as zero-padded clock strings and loads an image into an ImageView,
 * falling back to a drawable resource when the URL is null or empty and printing and swallowing
 * any exception.
 */
package com.zalbevia.teacher.txvideosdk.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zalbevia.teacher.manager.ImageManager;

public class MediaUtils {

    /**
     * Hours are dropped when zero, and sub-second remainders are truncated. For example, 65000 ms
     * gives "01:05", and 3725000 ms gives 3725 s, which is hour 1, minute 2 and second 5, so
     * "01:02:05".
     */
    public static String formatMillis(long millis) {
        long hour = millis / 1000 / 3600;

        long minute = (millis / 1000 - hour * 3600) / 60;

        long second = millis / 1000 - hour * 3600 - minute * 60;

        if (hour == 0) {
            return padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {
            return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
    }

    public static String padTwoDigits(long d) {
        return (d < 10 ? "0" : "") + String.valueOf(d);
    }

    /**
     * Unlike formatMillis, this always returns three fields, so 65 gives "00:01:05". It takes
     * seconds, so callers holding milliseconds divide by 1000 first.
     */
    public static String formatHms(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 3600 % 60;
        return (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":"
                + (second < 10 ? "0" + second : "" + second);
    }


    public static void loadImage(Context context, ImageView view, String url, int defaultImgId) {
        if (context == null || view == null) {
            return;
        }

        try {
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(defaultImgId);
            } else {
               ImageManager.getCachedInstance().displayBoyAvatar(url,view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
