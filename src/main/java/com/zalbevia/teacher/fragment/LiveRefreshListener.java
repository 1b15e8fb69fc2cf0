/*
 * Pull-to-refresh handler for the live room list; each pull asks the live fragment to reload its
 * first page.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class LiveRefreshListener implements PullListView.PullRefreshListener {

    final LiveFragment fragment;

    LiveRefreshListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
