/*
 * Handles the reply to a portrait upload. On success it writes the returned portrait URL into the
 * cached teacher info through the shared TeacherManager instance and tells the user; on failure it
 * shows the network error and an upload-failed message. Both paths hide the loading indicator.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.PortraitUploadResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class PortraitUploadCallback implements ResponseListener {
    final PersonalProfileActivity activity;

    PortraitUploadCallback(PersonalProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handlePortraitUpload((PortraitUploadResponse) response);
    }

    public void handlePortraitUpload(PortraitUploadResponse response) {
        // 更新头像地址
        TeacherInfoResponse teacherInfoResponse = TeacherManager.getCachedInstance().getTeacherInfo();
        // Only portraitUrl changes, and unlike the birthday update this handler does not call
        // refreshInfo.
        teacherInfoResponse.teacher.portraitUrl = response.portraitUrl;
        TeacherManager.getCachedInstance().setTeacherInfo(teacherInfoResponse);
        // 最后隐藏加载提示
        activity.hideLoading();
        activity.showText("上传成功");
    }

    @Override
    public void onFailure(BaseException ex, Throwable cause) {
        activity.networkManager.showErrorToast(ex, cause);
        activity.hideLoading();
        activity.showText("上传头像失败");
    }
}
