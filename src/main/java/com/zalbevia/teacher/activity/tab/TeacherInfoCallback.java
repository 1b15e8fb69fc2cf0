/*
 * Receives the network teacher-info result for the fragment: success caches it in the fragment and
 * data manager, sets the push alias and rebinds views; failure hides loading and reports the
 * error.
 */
package com.zalbevia.teacher.activity.tab;

import cn.jpush.android.api.JPushInterface;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class TeacherInfoCallback implements ResponseListener {
    final TabMeFragment fragment;

    TeacherInfoCallback(final TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleTeacherInfo((TeacherInfoResponse) response);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.hideLoading();
        fragment.getNetworkManager().handleError(exception, throwable);
        // The no-network hint appears only when nothing was loaded earlier; otherwise the existing
        // content stays.
        if (fragment.teacherInfo == null) {
            fragment.showNoNetwork();
        }
    }

    public void handleTeacherInfo(TeacherInfoResponse response) {
        fragment.hideLoading();
        fragment.teacherInfo = response;
        fragment.dataManager.setTeacherInfo(response);
        // The teacher id, as a string, becomes the JPush alias.
        JPushInterface.setAlias(fragment.activity, response.teacher.id, response.teacher.id + "");
        fragment.bindViews();
    }
}
