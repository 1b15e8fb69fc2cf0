/*
 * Retries the classroom list from the no-network hint that ClassroomListCallback shows after a
 * failed first page, by triggering an automatic refresh.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Hides the no-network hint only when refreshLayout.autoRefresh() returns true.
 */
class NetworkRetryClickListener
        implements View.OnClickListener {
    final ClassroomListCallback parent;

    NetworkRetryClickListener(ClassroomListCallback parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        if (this.parent.activity.refreshLayout.autoRefresh())
            this.parent.activity.hideHintView();
    }
}
