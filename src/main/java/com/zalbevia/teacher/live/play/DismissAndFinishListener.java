/*
 * Click handler that clears the player's network-prompt flag, then closes the player activity.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    DismissAndFinishListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.networkPromptShown = false;
        activity.finish();
    }
}
