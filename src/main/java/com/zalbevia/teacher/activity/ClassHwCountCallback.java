/*
 * Response listener for the class load on the statistics screen. Both outcomes hide the loading
 * overlay. Success stores the response's class and binds it; failure reports the error.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassInfoResponse;

/**
 * Receives the class whose homework statistics are shown and binds it.
 */
class ClassHwCountCallback implements ResponseListener {

    final ClassHwCountActivity activity;

    ClassHwCountCallback(ClassHwCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        // The class is taken as it is, null included, before bindClazz reads it.
        activity.clazz = ((ClassInfoResponse) response).clazz;
        activity.bindClazz();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
