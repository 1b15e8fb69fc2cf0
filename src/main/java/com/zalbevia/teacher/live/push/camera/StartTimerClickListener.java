/*
 * Clears wifiPromptShown, records the countdown start time, then runs countdownTask at once and
 * every 200 ms after.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class StartTimerClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    StartTimerClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wifiPromptShown = false;

        // Set before scheduling because the first run comes with no delay; a Timer task can be
        // scheduled only once.
        activity.countdownStartTime = System.currentTimeMillis();
        activity.countdownTimer.schedule(activity.countdownTask, 0, 200);
    }
}
