/*
 * Opens TabActivity through its start helper with the pusher activity as context; the current
 * activity is not finished.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;

import com.zalbevia.teacher.activity.TabActivity;

class TabClickListener implements View.OnClickListener {
    final LivePusherActivity activity;

    TabClickListener(LivePusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TabActivity.start(activity);
    }
}
