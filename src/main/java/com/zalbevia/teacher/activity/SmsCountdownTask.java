/*
 * Timer task for the resend countdown. On its first run after a reset (beginTime -1), it stamps
 * the start time in the activity. Each run then posts a SmsCountdownUpdater to the countdown view,
 * so the text changes on the UI thread.
 */
package com.zalbevia.teacher.activity;

import android.widget.TextView;

import java.util.TimerTask;

class SmsCountdownTask extends TimerTask {

    final BaseActivity activity;
    final TextView countdownView;

    SmsCountdownTask(BaseActivity activity, TextView countdownView) {
        this.activity = activity;
        this.countdownView = countdownView;
    }

    @Override
    public void run() {
        if (activity.beginTime == -1L) {
            activity.beginTime = System.currentTimeMillis();
        }
        this.countdownView.post(new SmsCountdownUpdater(this));
    }
}
