/*
 * One click opens the device settings screen and finishes this activity, so going back does not
 * return to it.
 */
package com.zalbevia.teacher.live.push.camera;

import android.content.Intent;
import android.view.View;

/**
 * Opens the system settings and closes the activity.
 */
class OpenSettingsClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    OpenSettingsClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent =new Intent();
        // "android.settings.SETTINGS" is the platform's Settings.ACTION_SETTINGS action; NEW_TASK
        // starts it in its own task, NO_HISTORY drops it once the user leaves, and
        // EXCLUDE_FROM_RECENTS keeps it off the recents list.
        intent.setAction("android.settings.SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
        activity.finish();
    }
}
