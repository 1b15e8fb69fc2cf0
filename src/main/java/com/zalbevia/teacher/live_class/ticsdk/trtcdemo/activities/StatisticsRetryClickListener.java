package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Hides the hint first, then reloads through loadStatistics.
 */
class RetryClickListener2 implements View.OnClickListener {
    final ClassroomDetailCallback2 parent;

    RetryClickListener2(ClassroomDetailCallback2 parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        this.parent.activity.hideHintView();
        this.parent.activity.loadStatistics();
    }
}
