/*
 * Click handler that restarts playback in the player, leaving the network-prompt flag set, unlike
 * ReloadDismissListener.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    ReloadClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlayback();
    }
}
