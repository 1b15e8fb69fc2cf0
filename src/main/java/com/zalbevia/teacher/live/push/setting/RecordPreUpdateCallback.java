/*
 * Handles the response that loads an existing recorded room. On success it stores the response,
 * takes its recordVideo as the activity's liveroom and rebuilds the views. On failure it reports
 * the error and shows a hint whose retry reloads the details.
 */
package com.zalbevia.teacher.live.push.setting;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.RecordPreUpdateResponse;

class RecordPreUpdateCallback implements  ResponseListener{

    final LiveSettingActivity activity;
    RecordPreUpdateCallback(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // Throws ClassCastException if the response is not a RecordPreUpdateResponse.
        handleRecordPreUpdate((RecordPreUpdateResponse) baseResponse);
    }

    public void handleRecordPreUpdate(RecordPreUpdateResponse response) {
        activity.hideLoading();
        activity.recordUpdateResponse =response;
        activity.liveroom = response.recordVideo;
        activity.initViews();
    }

    @Override
    public void onFailure(BaseException be, Throwable t) {
        activity.networkManager.handleError(be, t);
        activity.showHintView(R.drawable.bg_nonenet,new RecordPreUpdateRetryListener(this));
        activity.hideLoading();
    }
}
