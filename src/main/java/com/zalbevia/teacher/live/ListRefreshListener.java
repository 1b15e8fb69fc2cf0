/*
 * Connects the pull list's pull-to-refresh gesture to RecordManagerActivity.loadFirstPage, which
 * requests page one again without showing the loading overlay.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.view.pulllistview.PullListView;

class ListRefreshListener implements PullListView.PullRefreshListener {

    final RecordManagerActivity activity;

    ListRefreshListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.loadFirstPage();

    }
}
