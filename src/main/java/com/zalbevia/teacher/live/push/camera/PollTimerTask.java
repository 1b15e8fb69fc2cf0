/*
 * Timer runs this on its own background thread; posting a PollRunnable to activity.handler moves
 * each pollMessages call onto the handler's thread.
 */
package com.zalbevia.teacher.live.push.camera;

import java.util.TimerTask;

/**
 * Internal class to poll TIM messages.
 */
class PollTimerTask extends TimerTask {
    final LivePusherActivity activity;

    PollTimerTask(LivePusherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new PollRunnable(this));
    }
}
