/*
 * Click handler that delegates to openHomework on the report activity, ignoring which view was
 * clicked.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

class HwReportOpenHomeworkClick implements View.OnClickListener {
    final HwReportActivity activity;

    HwReportOpenHomeworkClick(HwReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHomework();
    }
}
