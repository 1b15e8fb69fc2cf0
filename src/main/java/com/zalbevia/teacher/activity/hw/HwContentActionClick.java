/*
 * Click handler that forwards any tap on its view to HwContentActivity.openFeedback, whichever
 * view was clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwContentActionClick implements View.OnClickListener {
    final HwContentActivity activity;
    HwContentActionClick(HwContentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openFeedback();
    }
}
