package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassInfoResponse;

import java.util.ArrayList;

/**
 * Receives the class of the class detail screen: keeps it and its students, shows the count and
 * binds the info rows. A shown student list is refilled.
 */
class ClassInfoCallback implements ResponseListener {

    final ClassInfoDetailActivity activity;

    ClassInfoCallback(ClassInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onClassInfo((ClassInfoResponse) response);
    }

    public void onClassInfo(ClassInfoResponse response) {
        activity.hideLoading();
        activity.clazz = response.clazz;
        activity.students = response.clazz.students != null ? response.clazz.students : new ArrayList<>();
        activity.studentNumText.setText(activity.students.size() + "人");
        if (!activity.adapter.isEmpty()) {
            activity.adapter.clear();
            activity.adapter.addAll(activity.students);
        }
        activity.bindClazz();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
