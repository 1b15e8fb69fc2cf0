/*
 * Click handler that closes the player activity, then clears its network-prompt flag; finish()
 * does not end this method, so the flag is still written.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

class FinishAndDismissListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    FinishAndDismissListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.networkPromptShown = false;
    }
}
