/*
 * Forwards the pinned list's refresh event to StudentHwListFragment.loadFirstPage.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.PinnedSectionListView;

class PinnedSectionRefreshListener implements PinnedSectionListView.RefreshListener {
    final StudentHwListFragment fragment;

    PinnedSectionRefreshListener(StudentHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
