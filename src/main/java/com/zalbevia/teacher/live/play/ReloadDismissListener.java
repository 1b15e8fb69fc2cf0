/*
 * Click handler that restarts playback and then clears the network-prompt flag, so the prompt
 * counts as dismissed.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

class ReloadDismissListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    ReloadDismissListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlayback();
        activity.networkPromptShown = false;
    }
}
