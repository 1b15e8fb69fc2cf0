/*
 * Runnable that opens LiveActivity from GlobalNavigationActivity's host screen; unlike the other
 * live tasks, it reads no id parameter.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.live.play.LiveActivity;

class OpenLiveTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenLiveTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveActivity.start(activity.mActivity);
    }
}
