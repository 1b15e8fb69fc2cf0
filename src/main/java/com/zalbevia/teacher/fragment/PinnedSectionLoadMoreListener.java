/*
 * Forwards the pinned list's load-more event to StudentHwListFragment.loadNextPage.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.PinnedSectionListView;

class PinnedSectionLoadMoreListener implements PinnedSectionListView.MoreListener {
    final StudentHwListFragment fragment;

    PinnedSectionLoadMoreListener(StudentHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
