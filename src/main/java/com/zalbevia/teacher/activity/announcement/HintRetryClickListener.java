/*
 * Retry action for the list's hint view: it hides the hint and starts a pull-list refresh, which
 * is skipped if the list view is not set yet.
 */
package com.zalbevia.teacher.activity.announcement;

import android.view.View;

class HintRetryClickListener implements View.OnClickListener {

    final AnnouncementListActivity activity;

    HintRetryClickListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideHintView();
        if (activity.listView != null) {
            activity.listView.startRefresh();
        }
    }
}
