package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.HwHomeResponse;
import com.zalbevia.util.StorageUtils;

/**
 * Loads the homework home for ClassHwListFragment: fills its organizations and self exercise, or
 * shows the no-class hint when there is no organization, and the no-network hint on a failure
 * before anything was loaded.
 */
class ClassHwHomeCallback implements ResponseListener {

    final ClassHwListFragment fragment;

    ClassHwHomeCallback(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.pullListView.refreshComplete();
        fragment.homeResponse = (HwHomeResponse) response;
        if (StorageUtils.isListEmpty(fragment.homeResponse.orgList)) {
            fragment.showNoClass();
        } else {
            fragment.refreshUi();
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.pullListView.refreshFailed();
        fragment.networkManager.handleError(exception, throwable);
        if (fragment.homeResponse == null) {
            fragment.showNoNetwork();
        }
    }
}
