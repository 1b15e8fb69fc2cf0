/*
 * Detects a rapid burst of taps: each click shifts the activity's clickTimes window left and
 * stores the current time last. When the oldest stored tap is within 3000 ms of the newest and
 * loaded is false, it sets loaded and uploads device info.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class AboutActivityClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutActivityClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        System.arraycopy(activity.clickTimes, 1, activity.clickTimes, 0, activity.clickTimes.length - 1);
        activity.clickTimes[activity.clickTimes.length - 1] = System.currentTimeMillis();
        if (activity.clickTimes[0] >= activity.clickTimes[activity.clickTimes.length - 1] - 3000 && !activity.loaded) {
            activity.loaded = true;
            activity.uploadDeviceInfo();
        }
    }
}
