/*
 * Click handler that only closes the player activity, leaving the network-prompt flag untouched,
 * unlike the dismiss variants.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    FinishClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
