/*
 * A click clears the activity's wifiPromptShown flag and then finishes LivePusherActivity.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    CloseClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wifiPromptShown = false;
        activity.finish();
    }
}
