/*
 * Click handler that opens the activity's feedback on each click, the same action
 * BackButtonClickListener takes.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    RightButtonClickListener(HwContentActivity hwContentActivity) {
        this.activity = hwContentActivity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.openFeedback();
    }
}
