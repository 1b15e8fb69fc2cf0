/*
 * The pinned-section list calls this when it wants more rows, and it starts the next page through
 * HwListActivity.loadNextPage.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.view.PinnedSectionListView;

class HwListMoreListener implements PinnedSectionListView.MoreListener {
    final HwListActivity activity;

    HwListMoreListener(HwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
