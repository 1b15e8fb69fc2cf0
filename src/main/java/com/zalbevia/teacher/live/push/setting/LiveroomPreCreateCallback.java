/*
 * Receives the pre-create response for a new live room. On success it stores the response on the
 * activity and rebuilds the views. On failure it reports the error and shows a no-network hint
 * whose retry sends the request again.
 */
package com.zalbevia.teacher.live.push.setting;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.LiveroomPreCreateResponse;
import com.zalbevia.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

class LiveroomPreCreateCallback implements ResponseListener{

    final LiveSettingActivity activity;
    LiveroomPreCreateCallback(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handlePreCreate((LiveroomPreCreateResponse) baseResponse);
    }

    public void handlePreCreate(LiveroomPreCreateResponse response) {
        activity.hideLoading();
        // Stored before initViews so the rebuilt views can use this response.
        activity.preCreateResponse=response;
        activity.initViews();
        // The server hint is shown as a toast only when it is non-empty.
        if(StringUtils.isNotEmpty(response.hintText)){
            ToastUtil.showShort(response.hintText);
        }
    }

    @Override
    public void onFailure(BaseException be, Throwable t) {
        activity.networkManager.handleError(be, t);
        activity.showHintView(R.drawable.bg_nonenet,new PreCreateRetryListener(this));
        activity.hideLoading();
    }
}
