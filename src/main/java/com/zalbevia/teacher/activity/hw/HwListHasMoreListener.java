package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.view.PinnedSectionListView;

/**
 * More pages are offered while the last page came back full (15 homeworks).
 */
class HwListHasMoreListener implements PinnedSectionListView.MoreChecker {
    final HwListActivity activity;

    HwListHasMoreListener(HwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasMore(View moreView) {
        return activity.hwListResponse != null && activity.hwListResponse.classHwList != null
                && activity.hwListResponse.classHwList.size() >= 15;
    }
}
