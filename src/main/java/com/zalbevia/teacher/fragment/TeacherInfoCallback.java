/*
 * Stores the teacher info from the server, then goes on to the cached statistics load. If the
 * response holds a teacher, the teacher's id becomes the push alias, and the same id is also
 * passed as the sequence number. On failure the overlay is dismissed and a network hint offers a
 * retry of the full statistics load.
 */
package com.zalbevia.teacher.fragment;

import cn.jpush.android.api.JPushInterface;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.TeacherInfoResponse;

class TeacherInfoCallback implements ResponseListener {

    TeacherInfoCallback(TabStudyStatFragment fragment) {
        this.fragment = fragment;
    }

    TabStudyStatFragment fragment;

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleTeacherInfo((TeacherInfoResponse) baseResponse);
    }

    public void handleTeacherInfo(TeacherInfoResponse response) {
        // The response goes to the data manager before the null check below.
        fragment.dataManager.setTeacherInfo(response);
        if (response != null && response.teacher != null) {
            JPushInterface.setAlias(fragment.activity, response.teacher.id, response.teacher.id + "");
        }
        // Runs whether or not a teacher was present.
        fragment.loadStatWithCache();
    }

    @Override
    public void onFailure(BaseException ex, Throwable throwable) {
        fragment.dismissLoadingOverlay();
        fragment.networkManager.handleError(ex, throwable);

        fragment.showHint(fragment.hintView, R.drawable.bg_nonenet, new TeacherInfoRetryListener(this));
    }

}
