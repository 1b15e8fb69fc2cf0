/*
 * Runnable that opens EventListActivity from GlobalNavigationActivity's host screen, with no
 * parameters read.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.event.EventListActivity;

class OpenEventListTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenEventListTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventListActivity.start(activity.mActivity);
    }
}
