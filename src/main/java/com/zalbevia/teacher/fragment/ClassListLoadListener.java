/*
 * Handles ClassInfoListFragment's first-page request. Both outcomes hide the loading indicator and
 * end the pull refresh, and only a success reaches the LoadFinishedCallback.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassListResponse;

/**
 * Ends the loading and the refresh, then hands the first page to the finishing callback.
 */
class ClassListLoadListener implements ResponseListener {

    final ClassInfoListFragment fragment;
    final LoadFinishedCallback callback;

    ClassListLoadListener(ClassInfoListFragment fragment, LoadFinishedCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.hideLoading();
        fragment.listView.refreshComplete();
        // The response is cast unchecked, so this listener must only serve a request that answers
        // with a ClassListResponse.
        callback.onLoaded((ClassListResponse) response);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.hideLoading();
        fragment.listView.refreshFailed();
        // A failure never reaches the callback.
        fragment.networkManager.handleError(exception, throwable);
    }
}
