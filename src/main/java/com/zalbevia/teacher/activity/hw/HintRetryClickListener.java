package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * Hides the hint view and loads the homework again.
 */
class HintRetryClickListener implements View.OnClickListener {
    final StudentHwCoverActivity activity;

    HintRetryClickListener(final StudentHwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Hides the hint before the reload starts.
        activity.hideHintView();
        activity.loadHomework();
    }
}
