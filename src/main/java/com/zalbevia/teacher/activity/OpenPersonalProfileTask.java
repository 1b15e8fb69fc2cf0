/*
 * Runnable that opens PersonalProfileActivity from GlobalNavigationActivity's host screen, needing
 * no parameters.
 */
package com.zalbevia.teacher.activity;

class OpenPersonalProfileTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenPersonalProfileTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PersonalProfileActivity.start(activity.mActivity);
    }
}
