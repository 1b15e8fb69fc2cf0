/*
 * Timer task that, while an SMS request time is recorded, posts one CountdownTick to the
 * activity's handler per run, so the button update runs on that handler's thread.
 */
package com.zalbevia.teacher.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final LoginActivity activity;

    CountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.smsRequestTime == null) {
            return;
        }
        activity.handler.post(new CountdownTick(this));
    }
}
