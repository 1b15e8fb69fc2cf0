/*
 * Retry action for the no-network hint that ClassListCallback shows when the first page fails with
 * no classes loaded; it reaches the activity through that callback.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Hides the hint only when refreshLayout.autoRefresh() returns true.
 */
class HintRetryClickListener implements View.OnClickListener {

    final ClassListCallback parent;

    HintRetryClickListener(ClassListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.activity.refreshLayout.autoRefresh()) {
            parent.activity.hideHintView();
        }
    }
}
