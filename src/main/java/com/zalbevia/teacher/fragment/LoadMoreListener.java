/*
 * Load-more handler for the class info list; each pull asks the fragment to fetch more classes.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class LoadMoreListener implements PullListView.PullLoadMoreListener {

    final ClassInfoListFragment fragment;

    LoadMoreListener(ClassInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMoreClasses();
    }
}
