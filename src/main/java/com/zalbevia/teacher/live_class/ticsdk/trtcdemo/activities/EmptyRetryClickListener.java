/*
 * Retries the classroom list from the empty-list hint by starting an automatic refresh on the list
 * activity, which it reaches through the ClassroomListCallback that created it.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Hides the empty hint only when refreshLayout.autoRefresh() returns true.
 */
class EmptyRetryClickListener implements View.OnClickListener {
    final ClassroomListCallback parent;

    EmptyRetryClickListener(ClassroomListCallback parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        if (this.parent.activity.refreshLayout.autoRefresh())
            this.parent.activity.hideHintView();
    }
}
