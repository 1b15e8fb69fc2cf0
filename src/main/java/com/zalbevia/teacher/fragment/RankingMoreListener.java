/*
 * Handles each load-more gesture on a ranking list. It requests another page only for scope 1, and
 * only while the cached first page's classCount exceeds the rows shown; otherwise it turns
 * load-more off and ends the gesture.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.teacher.response.vo.RankingCacheKey;
import com.zalbevia.view.pulllistview.PullListView;

class RankingMoreListener implements PullListView.PullLoadMoreListener {
	final RankingListFragment fragment;

	RankingMoreListener(RankingListFragment listFragment) {
		fragment = listFragment;
	}

	
	@Override
	public void onLoadMore() {
		RankingCacheKey key = new RankingCacheKey();
		key.scope = fragment.tag.scope;
		key.order = fragment.tag.order;
		// For example, classCount 12 with 10 rows loaded requests page 3, while classCount 10 with
		// 10 rows stops paging.
		if ((fragment.tag.scope == 1) && (fragment.cache.get(key) != null) && (fragment.cache.get(key).classCount > fragment.adapter.getCount())) {
			fragment.loadNextPage();
		} else {
			fragment.listView.setMoreEnable(false);
			fragment.listView.loadMoreComplete();
		}
	}
}
