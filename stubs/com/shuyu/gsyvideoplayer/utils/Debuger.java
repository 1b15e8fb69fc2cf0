// Stand-in for GSYVideoPlayer's Debuger (not served by any registry): switches the player's log on.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private static boolean enabled;

    private Debuger() {
    }

    public static void enable() {
        enabled = true;
    }

    /** Logs the message while enabled. */
    public static void printfLog(String message) {
        if (enabled) {
            Log.i("GSYVideoPlayer", message);
        }
    }
}
