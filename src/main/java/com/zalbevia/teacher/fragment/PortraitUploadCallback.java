/*
 * Response listener for the portrait upload, and both of its paths start by hiding the loading
 * indicator. Success shows a success text and loads the teacher info again through the inner
 * TeacherInfoRefresh. That listener stores the info in the data manager and posts a
 * TeacherInfoEvent, the same steps that MeTeacherInfoCallback takes.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;

/**
 * The portrait was uploaded: the teacher info is fetched again and announced, which shows the new
 * portrait.
 */
class PortraitUploadCallback implements ResponseListener {

    final MyInfoFragment fragment;

    PortraitUploadCallback(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.hideLoading();
        fragment.showText("上传成功");
        fragment.networkManager.loadTeacherInfo(new TeacherInfoRefresh());
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.hideLoading();
        fragment.networkManager.handleError(exception, throwable);
    }

    /**
     * It is typed to TeacherInfoResponse, so onSuccess gets the info without a cast; a failed
     * reload only passes the error on.
     */
    class TeacherInfoRefresh implements ResponseListener<TeacherInfoResponse> {
        @Override
        public void onSuccess(TeacherInfoResponse info) {
            fragment.dataManager.setTeacherInfo(info);
            EventBusManager.getInstance().post(new EventMessages.TeacherInfoEvent().setData(info));
        }

        @Override
        public void onFailure(BaseException exception, Throwable throwable) {
            fragment.networkManager.handleError(exception, throwable);
        }
    }
}
