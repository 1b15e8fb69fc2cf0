/*
 * A click calls activity.endLive(); unlike ResetFlagAndRefreshClickListener, it leaves
 * wifiPromptShown unchanged.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    RefreshClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endLive();
    }
}
