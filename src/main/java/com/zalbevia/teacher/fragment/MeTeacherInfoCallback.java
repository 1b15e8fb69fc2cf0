/*
 * Response listener for the teacher info request made by the Me fragment and by its retry image.
 * Success stores the info in the data manager and posts a TeacherInfoEvent on the event bus.
 * Failure swaps the content container for the retry image, and a click on that image sends the
 * request again with a new instance of this listener.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;

/**
 * Stores the fetched teacher info and announces it, which binds the profile. On failure the retry
 * image stays.
 */
class MeTeacherInfoCallback implements ResponseListener {

    final MeFragment fragment;

    MeTeacherInfoCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        TeacherInfoResponse info = (TeacherInfoResponse) response;
        // The info is stored before the event is posted, so the data manager already holds it when
        // the event goes out.
        fragment.dataManager.setTeacherInfo(info);
        EventBusManager.getInstance().post(new EventMessages.TeacherInfoEvent().setData(info));
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.hintImage.setVisibility(View.VISIBLE);
        fragment.container.setVisibility(View.GONE);
        fragment.networkManager.handleError(exception, throwable);
    }
}
