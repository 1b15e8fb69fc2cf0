/*
 * Completes the detail request started by LiveroomLogDetailActivity.loadDetail. On success it
 * stores the response on the activity before calling bindViews, which reads it; on failure it
 * shows an error toast and a no-network hint whose tap retries the load.
 */
package com.zalbevia.teacher.live.history;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.LiveroomLogDetailResponse;

class DetailCallback implements ResponseListener {

	final LiveroomLogDetailActivity activity;

	DetailCallback(LiveroomLogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		handleDetail((LiveroomLogDetailResponse) response);
	}

	public void handleDetail(LiveroomLogDetailResponse res) {
		activity.hideLoading();
		activity.detailResponse = res;
		activity.bindViews();
	}

	@Override
	public void onFailure(BaseException ex, Throwable error) {
		activity.hideLoading();
		activity.networkManager.showErrorToast(ex, error);
		activity.showHintView(R.drawable.bg_nonenet, new RetryDetailListener(this));
	}
}
