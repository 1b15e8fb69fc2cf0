/*
 * On each load-more gesture, decides whether RecordManagerActivity should fetch another page.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.view.pulllistview.PullListView;

class LoadMoreListener implements PullListView.PullLoadMoreListener {
    final RecordManagerActivity activity;

    LoadMoreListener(RecordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // More pages exist while totalCount exceeds the rows held. For example, 25 against 20 rows
        // loads again, while 20 against 20 marks the list as having no more.
        boolean hasNextPage = activity.liveroomListResponse != null
            && activity.liveroomListResponse.totalCount > activity.adapter.getCount();
        if (hasNextPage) {
            activity.loadNextPage();
        } else {
            activity.listView.setNoMore(true);
            activity.listView.loadMoreComplete();
        }
    }
}
