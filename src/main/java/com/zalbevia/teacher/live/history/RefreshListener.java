/*
 * Pull-to-refresh handler that reloads the record list from its first page.
 */
package com.zalbevia.teacher.live.history;

import com.zalbevia.view.pulllistview.PullListView;

class RefreshListener implements PullListView.PullRefreshListener {

	final RecordListActivity activity;

	RefreshListener(RecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadFirstPage();
	}

}
