/*
 * Decides whether a pull for more should fetch another page of statistics.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.view.pulllistview.PullListView;

class StudentExHwStatLoadMoreListener implements PullListView.PullLoadMoreListener {

    final StudentExHwStatActivity activity;

    StudentExHwStatLoadMoreListener(StudentExHwStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        // Stops when there is no first page or every row is loaded: with totalCount 25, 20 rows
        // fetch the next page, but 25 rows disable load-more.
        if (activity.statResponse == null || activity.statResponse.totalCount <= activity.adapter.getCount()) {
            activity.showText("没有更多统计了");
            activity.listView.setMoreEnable(false);
            activity.listView.loadMoreComplete();
        } else {
            activity.loadNextPage();
        }
    }

}
