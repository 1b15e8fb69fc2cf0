/*
 * Forwards the list's pull-to-refresh gesture to the announcement list activity's refresh().
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.view.pulllistview.PullListView;

class RefreshListener implements PullListView.PullRefreshListener {

    final AnnouncementListActivity activity;

    RefreshListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
