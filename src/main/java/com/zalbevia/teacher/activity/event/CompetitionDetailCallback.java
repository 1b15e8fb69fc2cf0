/*
 * Receives the result of the event detail request for the competition screen. On success it stores
 * the response on the activity and hands off to preloadMediaThenRefresh. On failure it clears the
 * loading state, toasts the error and shows a retry hint.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.EventDetailResponse;

class CompetitionDetailCallback implements ResponseListener {
    final EventCompetitionDetailActivity activity;

    CompetitionDetailCallback(EventCompetitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleDetail((EventDetailResponse) response);
    }

    public void handleDetail(EventDetailResponse response) {
        // The detail is stored before preloadMediaThenRefresh runs, because later steps such as
        // the countdown read activity.eventDetail.
        activity.eventDetail = response;
        activity.preloadMediaThenRefresh();
    }

    @Override
    public void onFailure(BaseException e, Throwable e1) {
        activity.hideLoading();
        activity.networkManager.showErrorToast(e, e1);
        // The retry listener wraps this same callback, so each retry goes back through
        // loadEventDetail.
        activity.showHintView(R.drawable.bg_nonenet, new RetryClickListener(this));
    }
}
