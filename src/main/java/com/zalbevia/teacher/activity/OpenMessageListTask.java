/*
 * Runnable that opens MessageListActivity from GlobalNavigationActivity's host screen, reading no
 * parameters.
 */
package com.zalbevia.teacher.activity;

class OpenMessageListTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenMessageListTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageListActivity.start(activity.mActivity);
    }
}
