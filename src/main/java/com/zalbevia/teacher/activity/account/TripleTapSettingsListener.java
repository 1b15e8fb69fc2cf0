/*
 * Each tap shifts the stored times one slot left and appends the current time. The oldest of the
 * six must be no more than 3000 ms before the newest.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

import com.zalbevia.teacher.activity.SettingActivity;

// Opens the settings page when the last six taps fall within the click window
class TripleTapSettingsListener implements View.OnClickListener {
    final LiveCertActivity activity;

    TripleTapSettingsListener(LiveCertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        System.arraycopy(activity.clickTimes, 1, activity.clickTimes, 0, activity.clickTimes.length - 1);
        activity.clickTimes[activity.clickTimes.length - 1] = System.currentTimeMillis();
        // Example: taps at 1000, 1400, 1800, 2200, 2600 and 3200 ms give 1000 >= 3200 - 3000, so
        // settings open. Until six taps have happened, slot 0 is still 0 and the test fails.
        if ((activity.clickTimes[0] >= activity.clickTimes[activity.clickTimes.length - 1] - activity.clickWindowMs)) {
            SettingActivity.launch(activity.mActivity);
        }
    }
}
