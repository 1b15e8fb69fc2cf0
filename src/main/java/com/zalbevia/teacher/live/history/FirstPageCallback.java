/*
 * Handles the response to a first-page request on RecordListActivity, whether from startup,
 * pull-to-refresh or a retry tap. Success replaces all rows with the new page and records it as
 * lastResponse, which LoadMoreListener later compares against the row count.
 */
package com.zalbevia.teacher.live.history;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.LiveroomLogListResponse;

class FirstPageCallback implements ResponseListener {

	final RecordListActivity activity;

	FirstPageCallback(RecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		handleResponse((LiveroomLogListResponse) response);
	}

	public void handleResponse(LiveroomLogListResponse res) {
		activity.hideLoading();
		// An empty first page clears the existing rows, becomes lastResponse and shows a hint.
		if (res.liveroomLogs.size() == 0) {
			activity.lastResponse = res;
			activity.adapter.clear();
			activity.showHintView(R.drawable.bg_noneanydata, new RetryHintListener(this));
		} else {
			activity.lastResponse = res;
			activity.adapter.clear();
			activity.adapter.addAll(res.liveroomLogs);
		}
		// Ends the pull indicator for empty and non-empty pages alike.
		activity.listView.refreshComplete();
	}

	@Override
	public void onFailure(BaseException ex, Throwable error) {
		activity.hideLoading();
		activity.networkManager.showErrorToast(ex, error);
		activity.listView.refreshFailed();
		// The no-network hint appears only if no page has ever loaded; otherwise the rows already
		// shown stay and only the toast reports the failure.
		if (activity.lastResponse == null) {
			activity.showHintView(R.drawable.bg_nonenet, new RetryNetworkListener(this));
		}
	}
}
