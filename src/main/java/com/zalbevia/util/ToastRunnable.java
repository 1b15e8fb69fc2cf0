/*
 * Replaces the current toast with a new centered one of the given text and duration. It records
 * the new toast in ToastUtil.currentToast so the next show can cancel it. ToastUtil posts it to
 * the main looper.
 */
package com.zalbevia.util;

import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

final class ToastRunnable implements Runnable {

    final CharSequence text;

    final int duration;

    ToastRunnable(CharSequence text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Cancelling first means only one toast from this helper is shown at a time.
        ToastUtil.cancelToast();
        ToastUtil.currentToast = Toast.makeText(Utils.getApp(), text, duration);
        ToastUtil.currentToast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtil.currentToast.show();
    }
}
