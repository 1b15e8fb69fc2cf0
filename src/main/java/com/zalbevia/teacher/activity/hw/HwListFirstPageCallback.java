/*
 * Handles the reply to a first-page request for a class's homework list. Both outcomes end the
 * refresh state first. Success passes the page to HwListLoadListener, which replaces the listed
 * rows. Failure leaves the rows as they were and reports the error through the network manager.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.ClassHwListResponse;

class HwListFirstPageCallback implements ResponseListener {
    final HwListActivity activity;
    final HwListLoadListener loadListener;

    HwListFirstPageCallback(HwListActivity activity, HwListLoadListener loadListener) {
        this.activity = activity;
        this.loadListener = loadListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.listView.completeRefresh();
        loadListener.onLoaded((ClassHwListResponse) response);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.listView.completeRefresh();
        activity.networkManager.handleError(exception, throwable);
    }
}
