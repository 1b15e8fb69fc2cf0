package com.zalbevia.teacher.activity;

import java.util.TimerTask;

/**
 * Timer tick of RegOrForgetPwdActivity, run off the main thread. It posts the resend button update
 * to the handler while an SMS code has been sent (sessionTime set).
 */
class ResendCountdownTask extends TimerTask {
    final RegOrForgetPwdActivity activity;

    ResendCountdownTask(RegOrForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.sessionTime == null) {
            return;
        }
        activity.handler.post(new ResendCountdownTick(this));
    }
}
