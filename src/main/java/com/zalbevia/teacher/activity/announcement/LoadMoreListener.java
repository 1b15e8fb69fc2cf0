/*
 * Decides, on a load-more pull, whether another page is requested.
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.view.pulllistview.PullListView;

class LoadMoreListener implements PullListView.PullLoadMoreListener {

    final AnnouncementListActivity activity;

    LoadMoreListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // More is requested only while the server's totalCount exceeds the rows shown: totalCount
        // 40 with 30 shown loads more, but with 40 shown it stops.
        if (activity.lastResponse != null && activity.lastResponse.totalCount > activity.adapter.getCount()) {
            activity.loadMore();
        } else {
            activity.showText("没有更多公告了");
            activity.listView.setMoreEnable(false);
            // No request is made on this path, so the load-more state is closed at once.
            activity.listView.loadMoreComplete();
        }
    }
}
