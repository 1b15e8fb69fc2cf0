/*
 * Tells the pinned list whether another page exists. It answers false until the first response
 * arrives, then answers totalCount > loadedCount: 45 vs 40 gives true, and 45 vs 45 gives false.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.view.PinnedSectionListView;

class PinnedSectionLoadMoreChecker implements PinnedSectionListView.MoreChecker {
    final StudentHwListFragment fragment;

    PinnedSectionLoadMoreChecker(StudentHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasMore(View itemView) {
        return fragment.hwListResponse != null && fragment.hwListResponse.totalCount > fragment.loadedCount;
    }
}
