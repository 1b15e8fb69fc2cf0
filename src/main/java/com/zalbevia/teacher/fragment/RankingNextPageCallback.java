/*
 * Handles replies to next-page ranking requests by appending the rows to the fragment's adapter
 * and ending the load-more state. A failure shows the error toast and marks load-more as failed,
 * and the rows already shown stay.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.RankingListResponse;

class RankingNextPageCallback implements ResponseListener {
	
	final RankingListFragment fragment;

	RankingNextPageCallback(RankingListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onSuccess(BaseResponse rsp) {
		RankingListResponse resp = (RankingListResponse) rsp;
		handleNextPage(resp);
	}

	public void handleNextPage(RankingListResponse resp) {
		// Rows are appended, not replaced, and neither the cache nor the response field changes,
		// so RankingMoreListener keeps comparing against the first page's classCount.
		fragment.adapter.addAll(resp.rankingLists);
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.loadMoreComplete();
	}

	@Override
	public void onFailure(BaseException exception, Throwable throwable) {
		fragment.networkManager.showErrorToast(exception, throwable);
		fragment.listView.loadMoreFailed();
	}
}
