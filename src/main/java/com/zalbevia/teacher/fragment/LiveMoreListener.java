/*
 * Load-more handler for the live room list; each pull asks the live fragment to load its next
 * page.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class LiveMoreListener implements PullListView.PullLoadMoreListener {

    final LiveFragment fragment;

    LiveMoreListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
