/*
 * Each timer tick posts the activity's refreshRunnable to its handler, which moves the work off
 * the timer's background thread.
 */
package com.zalbevia.teacher.activity.event;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final EventCompetitionDetailActivity activity;

    CountdownTimerTask(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(activity.refreshRunnable);
    }
}
