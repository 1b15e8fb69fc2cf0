/*
 * Handles a next-page response by appending its rows and ending the load-more indicator.
 * lastResponse is not replaced, so totalCount still comes from the latest first page; a failure
 * shows an error toast and marks the load-more as failed.
 */
package com.zalbevia.teacher.live.history;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveroomLogListResponse;

class NextPageCallback implements ResponseListener {

	final RecordListActivity activity;

	NextPageCallback(RecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		handleNextPage((LiveroomLogListResponse) response);
	}

	public void handleNextPage(LiveroomLogListResponse res) {
		activity.adapter.addAll(res.liveroomLogs);
		activity.listView.loadMoreComplete();
	}

	@Override
	public void onFailure(BaseException ex, Throwable error) {
		activity.networkManager.showErrorToast(ex, error);
		activity.listView.loadMoreFailed();
	}
}
