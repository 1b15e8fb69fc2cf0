/*
 * Receives the room detail that LiveSettingClickListener asked for and opens LiveSettingActivity
 * in modify mode with the returned liveroom. Both outcomes first hide the transparent overlay that
 * the click showed, and a failure goes to the network manager's error toast. The success path
 * casts the response to LiveroomDetailResponse.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.push.setting.LiveSettingActivity;
import com.zalbevia.teacher.response.LiveroomDetailResponse;

class LiveDetailCallback implements ResponseListener {

    final LiveSettingClickListener parent;

    LiveDetailCallback(LiveSettingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleDetail((LiveroomDetailResponse) response);
    }

    public void handleDetail(LiveroomDetailResponse response) {

        parent.adapter.activity.hideLoading();
        LiveSettingActivity.startModify(parent.adapter.activity, 2, response.liveroom);


    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        parent.adapter.activity.hideLoading();
        parent.adapter.activity.getNetworkManager().showErrorToast(error, t);
    }
}
