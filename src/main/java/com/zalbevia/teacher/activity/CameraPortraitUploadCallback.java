/*
 * Response listener for the camera portrait upload. Both outcomes first hide the loading overlay.
 * Success casts to the class info response, takes its class when present and rebinds the screen.
 * Failure reports the error.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassInfoResponse;

/**
 * Receives the class after its portrait was replaced by a camera photo, and shows the new portrait.
 */
class CameraPortraitUploadCallback implements ResponseListener {

    final ClassInfoDetailActivity activity;

    CameraPortraitUploadCallback(ClassInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onPortraitUploaded((ClassInfoResponse) response);
    }

    public void onPortraitUploaded(ClassInfoResponse response) {
        activity.hideLoading();
        // A response without a class keeps the previous class, yet the screen is still rebound and
        // the success toast still shows.
        if (response.clazz != null) {
            activity.clazz = response.clazz;
        }
        activity.bindClazz();
        activity.showText("上传成功");
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
