/*
 * Decides what a load-more gesture does, using the stored total. With 25 total and 20 rooms loaded
 * it fetches the next page; with 25 loaded, or no response yet, it marks the list as having no
 * more and ends the load.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.view.pulllistview.PullListView;

class LoadMoreListener implements PullListView.PullLoadMoreListener {
    final LiveActivity liveActivity;

    LoadMoreListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onLoadMore() {

        if (liveActivity.listResponse == null
                || liveActivity.listResponse.totalCount
                <= liveActivity.adapter.getLiveRoomCount())
        {
            liveActivity.listView.setNoMore(true);
            liveActivity.listView.loadMoreComplete();
        } else {
            liveActivity.loadNextPage();
        }
    }
}
