/*
 * Continues the create flow after the cover upload. On success it stores the returned file name on
 * the activity and sends the create request; on failure it hides the loading indicator and passes
 * the error to the network manager.
 */
package com.zalbevia.teacher.live.push.setting;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.teacher.response.AliyunOssResponse;

class OssUploadCallback implements ProgressResponseListener {
    final LiveSettingActivity activity;

    OssUploadCallback(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleUploadResponse((AliyunOssResponse) response);
    }

    public void handleUploadResponse(AliyunOssResponse response) {
        activity.uploadedFileName = response.fileName;
        activity.submitWithUploadedCover();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(e,throwable);
    }
}
