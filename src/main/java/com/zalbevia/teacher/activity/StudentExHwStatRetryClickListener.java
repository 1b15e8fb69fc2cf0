/*
 * Retry action on the hint view: it hides the hint and starts the list's refresh, which is skipped
 * if the list view is not yet set.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class StudentExHwStatRetryClickListener implements View.OnClickListener {

    final StudentExHwStatActivity activity;

    StudentExHwStatRetryClickListener(StudentExHwStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideHintView();
        if (activity.listView != null) activity.listView.startRefresh();
    }

}
