/*
 * Click handler that forwards each click to the owning activity's openFeedback, keeping a
 * reference to that activity.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    BackButtonClickListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openFeedback();
    }
}
