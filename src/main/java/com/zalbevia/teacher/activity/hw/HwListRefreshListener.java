/*
 * The pinned-section list calls this on a pull to refresh, and it reloads the list from its first
 * page through HwListActivity.loadFirstPage.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.view.PinnedSectionListView;

class HwListRefreshListener implements PinnedSectionListView.RefreshListener {
    final HwListActivity activity;

    HwListRefreshListener(HwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }
}
