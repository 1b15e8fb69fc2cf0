/*
 * Ends the remind request sent by UrgeClickListener: success shows a toast, hides loading and
 * refreshes the cover view; failure hides loading and reports the error.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class UrgeCallback implements ResponseListener<BaseResponse> {
    final UrgeClickListener owner;

    UrgeCallback(UrgeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        owner.activity.showText("督促成功");
        owner.activity.hideLoading();
        // refreshView runs last, after the loading overlay is gone.
        owner.activity.refreshView();
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(exception, exceptionDetail);
    }
}
