/*
 * Handles pull-up paging on the change log list. While the last response's totalCount exceeds the
 * adapter's row count, it loads the next page. Otherwise, including before any response exists, it
 * marks the list as having no more rows and ends the loading state.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.view.pulllistview.PullListView;

class ChangeLogLoadMoreListener implements PullListView.PullLoadMoreListener {

    final ChangeLogListActivity activity;

    ChangeLogLoadMoreListener(ChangeLogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.changeLogResponse != null && activity.changeLogResponse.totalCount > activity.adapter.getCount()) {
            activity.loadNextPage();
        } else {
            activity.listView.setNoMore(true);
            activity.listView.loadMoreComplete();
            activity.showText("没有更多了");
        }
    }
}
