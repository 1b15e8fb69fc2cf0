package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.view.PinnedSectionListView;

/**
 * More classes are offered while fewer than the server's total are listed.
 */
class HasMoreListener implements PinnedSectionListView.MoreChecker {

    final ClassInfoListFragment fragment;

    HasMoreListener(ClassInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasMore(View moreView) {
        return fragment.response != null && fragment.adapter.getCount() < fragment.response.totalCount;
    }
}
