/*
 * Pull-to-refresh hook that runs LiveActivity's `loadFirstPage` and then `loadData`, in that
 * order.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.view.pulllistview.PullListView;

class RefreshListener implements PullListView.PullRefreshListener {

    final LiveActivity liveActivity;

    RefreshListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onRefresh() {
        liveActivity.loadFirstPage();
        liveActivity.loadData();
    }
}
