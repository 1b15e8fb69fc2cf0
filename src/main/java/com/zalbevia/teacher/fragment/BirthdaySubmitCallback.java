/*
 * Handles the server's reply to a birthday change for MyInfoFragment, hiding the loading indicator
 * on either outcome.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

/**
 * The birthday was saved: the cached teacher info takes it over.
 */
class BirthdaySubmitCallback implements ResponseListener {

    final MyInfoFragment fragment;
    /**
     * The value this request sent, kept so the cache can take it over once the request succeeds.
     */
    final long birthday;

    BirthdaySubmitCallback(MyInfoFragment fragment, long birthday) {
        this.fragment = fragment;
        this.birthday = birthday;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.hideLoading();
        TeacherInfoResponse info = fragment.dataManager.getTeacherInfo();
        // If there is no cached teacher info, only the success text shows and nothing in the cache
        // changes.
        if (info != null && info.teacher != null) {
            info.teacher.birthday = birthday;
        }
        fragment.showText("修改成功");
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.hideLoading();
        // Errors go to the shared network manager, and the cached birthday keeps its old value.
        fragment.networkManager.handleError(exception, throwable);
    }
}
