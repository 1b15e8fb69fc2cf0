/*
 * Runnable wrapper that calls the activity's sendPresenceMsg, so the call can be handed to
 * anything that accepts a Runnable.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

class SendPresenceRunnable implements Runnable {

    final TICClassMainLandScopeActivity activity;

    SendPresenceRunnable(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendPresenceMsg();
    }
}
