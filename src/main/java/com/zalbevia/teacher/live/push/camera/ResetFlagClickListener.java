/*
 * A click only sets activity.wifiPromptShown to false; it neither closes nor ends anything.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class ResetFlagClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    ResetFlagClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wifiPromptShown = false;
    }
}
