/*
 * Result handler for a portrait upload, built like the update callback. On success it copies the
 * returned portrait URL into the activity's class and posts a class-refresh event before hiding
 * loading and showing a text.
 */
package com.zalbevia.teacher.activity.clazz;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.ClassInfoResponse;

class PortraitUploadCallback implements ResponseListener {

    final ClassManageActivity activity;

    PortraitUploadCallback(ClassManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handlePortraitUploaded((ClassInfoResponse) response);
    }

    public void handlePortraitUploaded(ClassInfoResponse response) {
        activity.clazz.portraitUrl = response.clazz.portraitUrl;
        EventBusManager.getInstance().post(new EventMessages.ClazzRefreshEvent().setData(activity.clazz));
        activity.hideLoading();
        activity.showText("上传成功");
    }

    @Override
    public void onFailure(BaseException ex, Throwable cause) {
        // On failure it reports the error and hides loading, but unlike the update callback it
        // shows no extra text.
        activity.networkManager.handleError(ex, cause);
        activity.hideLoading();
    }
}
