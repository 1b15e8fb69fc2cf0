/*
 * Receives the cover upload result for LiveClassCreateActivity. On success it passes the stored
 * file name to createClass; on failure it hides the loading view and reports the error.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.teacher.response.AliyunOssResponse;

class CoverUploadCallback implements ProgressResponseListener {
    final LiveClassCreateActivity activity;

    CoverUploadCallback(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onProgress(float progress) {
    }

    public void onSuccess(BaseResponse response) {
        handleUploadSuccess((AliyunOssResponse)response);
    }

    public void onFailure(BaseException e, Throwable t) {
        this.activity.hideLoading();
        this.activity.networkManager.handleError(e, t);
    }

    /**
     * Loading stays on screen here; CreateClassCallback hides it when the create request ends.
     */
    public void handleUploadSuccess(AliyunOssResponse response) {
        this.activity.createClass(response.fileName);
    }
}
