/*
 * A click clears activity.wifiPromptShown and then calls activity.endLive(), so the flag is
 * already false when endLive runs.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class ResetFlagAndRefreshClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    ResetFlagAndRefreshClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wifiPromptShown = false;
        activity.endLive();
    }
}
