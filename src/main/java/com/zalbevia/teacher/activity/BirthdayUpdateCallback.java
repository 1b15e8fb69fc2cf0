/*
 * Handles the server reply to a birthday change. On success it writes the submitted timestamp into
 * the cached teacher info, refreshes the screen and reports success; on failure it shows the
 * network error. Both paths hide the loading indicator.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class BirthdayUpdateCallback implements ResponseListener<BaseResponse> {
    final PersonalProfileActivity activity;
    final long timestamp;

    BirthdayUpdateCallback(PersonalProfileActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // 更新信息
        TeacherInfoResponse teacherInfoResponse = activity.teacherManager.getTeacherInfo();
        // The birthday comes from the timestamp given at construction, not from anything in the
        // response.
        teacherInfoResponse.teacher.birthday = timestamp;
        activity.teacherManager.setTeacherInfo(teacherInfoResponse);
        // 重新拿信息
        activity.refreshInfo();
        // 最后隐藏加载提示
        activity.hideLoading();
        activity.showText("修改成功");
    }

    @Override
    public void onFailure(BaseException ex, Throwable cause) {
        activity.networkManager.showErrorToast(ex, cause);
        activity.hideLoading();
    }
}
