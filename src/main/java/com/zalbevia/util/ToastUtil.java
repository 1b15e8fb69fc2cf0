/*
 * Shows toasts from any thread by posting a ToastRunnable to a handler on the main looper.
 * currentToast holds the last toast shown, so each new one cancels the one before.
 */
package com.zalbevia.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * ToastRunnable sets this; cancelToast cancels and clears it directly rather than posting.
     */
    static Toast currentToast;

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    public static void showShort(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_LONG);
    }

    private static void showWithDuration(CharSequence text, int duration) {
        mainHandler.post(new ToastRunnable(text, duration));
    }

}
