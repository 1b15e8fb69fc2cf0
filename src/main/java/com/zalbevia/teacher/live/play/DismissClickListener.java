/*
 * Click handler that only clears the player's network-prompt flag, leaving playback and the
 * activity as they are.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    DismissClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.networkPromptShown = false;
    }
}
