/*
 * Timer task that has the classroom activity send its presence message on each run; how often it
 * runs depends on how it is scheduled.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import java.util.TimerTask;

class ClassStatusTimerTask extends TimerTask {

    final TICClassMainLandScopeActivity activity;

    ClassStatusTimerTask(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendPresenceMsg();
    }
}
