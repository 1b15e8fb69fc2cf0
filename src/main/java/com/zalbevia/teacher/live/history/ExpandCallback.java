/*
 * Finishes the student request made when a collapsed class row is tapped. Success copies the
 * counts and student list onto the audience item, marks it expanded and re-renders the holder
 * captured by the click listener; failure only hides the loading overlay and shows an error,
 * leaving the row collapsed.
 */
package com.zalbevia.teacher.live.history;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LogAudienceClassResponse;

class ExpandCallback implements ResponseListener {

	final ExpandClickListener listener;

	ExpandCallback(ExpandClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		handleResponse((LogAudienceClassResponse) response);
	}

	public void handleResponse(LogAudienceClassResponse res) {
		listener.adapter.activity.hideLoading();
		listener.audience.isExpand = true;
		listener.audience.activeCount = res.activeCount;
		listener.audience.totalCount = res.totalCount;
		listener.audience.studentList = res.studentList;
		listener.adapter.renderStudents(listener.holder, listener.audience);
	}

	@Override
	public void onFailure(BaseException ex, Throwable error) {
		listener.adapter.activity.hideLoading();
		listener.adapter.liveroomManager.showErrorToast(ex, error);
	}
}
