package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Hides the empty hint only when refreshLayout.i() returns true.
 */
class EmptyRetryClickListener implements View.OnClickListener {
    final ClassroomListCallback parent;

    EmptyRetryClickListener(ClassroomListCallback parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        if (this.parent.activity.refreshLayout.i())
            this.parent.activity.hideHintView();
    }
}
