/*
 * Response listener for the first page of the class homework list, built with the screen and its
 * result handler. Success casts the response for the handler; failure reports the error.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassHwListResponse;

/**
 * Ends the refresh and hands the first page to the result handler.
 */
class ClassHwListCallback implements ResponseListener {

    final ClassHwListActivity activity;
    final ClassHwListResultHandler resultHandler;

    ClassHwListCallback(ClassHwListActivity activity, ClassHwListResultHandler resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.listView.completeRefresh();
        resultHandler.onResult((ClassHwListResponse) response);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        // The refresh also ends on failure, so the list does not stay in its refreshing state.
        activity.listView.completeRefresh();
        activity.networkManager.handleError(exception, throwable);
    }
}
