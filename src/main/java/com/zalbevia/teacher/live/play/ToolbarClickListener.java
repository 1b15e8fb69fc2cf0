/*
 * A toolbar tap starts a refresh of LiveActivity's pull list.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;

    ToolbarClickListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        liveActivity.listView.startRefresh();
    }
}
