package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

/**
 * Hides the empty layout only when refreshLayout.autoRefresh() returns true; otherwise the
 * click does nothing.
 */
class HideHintClickListener implements View.OnClickListener {

    final SelectStudentActivity activity;

    HideHintClickListener(SelectStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshLayout.autoRefresh()) {
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }
}
