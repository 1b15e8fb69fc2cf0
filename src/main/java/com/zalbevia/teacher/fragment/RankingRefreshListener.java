/*
 * Answers a pull-to-refresh gesture by requesting the ranking's first page again;
 * RankingFirstPageCallback then replaces the rows and ends the refresh.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class RankingRefreshListener implements PullListView.PullRefreshListener {
	final RankingListFragment fragment;

	RankingRefreshListener(RankingListFragment listFragment) {
		fragment = listFragment;
	}

	
	@Override
	public void onRefresh() {
		fragment.loadFirstPage();
	}
}
