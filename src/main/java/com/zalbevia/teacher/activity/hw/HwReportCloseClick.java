/*
 * Close handler that only finishes the report activity; no state is saved and no event is posted
 * here.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwReportCloseClick implements View.OnClickListener {
    final HwReportActivity activity;
    HwReportCloseClick(HwReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
