/*
 * Decides whether reaching the end of the list fetches another page: only while the first page's
 * totalCount exceeds the rows shown, otherwise the list is marked as finished.
 */
package com.zalbevia.teacher.live.history;

import com.zalbevia.view.pulllistview.PullListView;

class LoadMoreListener implements PullListView.PullLoadMoreListener {

	final RecordListActivity activity;

	LoadMoreListener(RecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (activity.lastResponse != null && activity.lastResponse.totalCount > activity.adapter.getCount()) {
			activity.loadNextPage();
		} else {
			activity.listView.setNoMore(true);
			activity.listView.loadMoreComplete();
		}
	}

}
