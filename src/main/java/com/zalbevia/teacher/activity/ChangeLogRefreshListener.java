/*
 * Pull-to-refresh on the change log list reloads from the first page through the activity's
 * loadFirstPage.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.view.pulllistview.PullListView;

class ChangeLogRefreshListener implements PullListView.PullRefreshListener {

    final ChangeLogListActivity activity;

    ChangeLogRefreshListener(ChangeLogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }
}
