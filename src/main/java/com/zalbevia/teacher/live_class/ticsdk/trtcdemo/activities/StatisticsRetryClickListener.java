/*
 * Retry button handler for the statistics screen's no-network hint; it reaches the activity
 * through the detail callback that created it.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Hides the hint first, then reloads through loadStatistics.
 */
class StatisticsRetryClickListener implements View.OnClickListener {
    final StatisticsClassroomDetailCallback parent;

    StatisticsRetryClickListener(StatisticsClassroomDetailCallback parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        this.parent.activity.hideHintView();
        this.parent.activity.loadStatistics();
    }
}
