/*
 * Retry handler for the hint view: it hides the hint first, then starts a fresh homework load on
 * the HwCoverActivity.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwCoverHintClick implements View.OnClickListener {
    final HwCoverActivity activity;

    HwCoverHintClick(HwCoverActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideHintView();
        activity.loadHomework();
    }
}
