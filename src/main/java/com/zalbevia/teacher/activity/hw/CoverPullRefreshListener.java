/*
 * Pulling the cover's list down reloads the homework through HwCoverActivity.reloadHomework, and
 * no state is kept here.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.view.pulllistview.PullListView;

class CoverPullRefreshListener implements PullListView.PullRefreshListener {
    final HwCoverActivity activity;

    CoverPullRefreshListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadHomework();
    }
}
