/*
 * Result handler for the portrait upload started by FirstLoginSubmitListener: on success it goes
 * on to submitProfile without reading the response, keeping the loading view up; on failure it
 * hides loading and reports the error, so no profile is submitted.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.PortraitUploadResponse;

class FirstLoginUploadCallback implements ResponseListener {

    final FirstLoginSubmitListener parent;

    FirstLoginUploadCallback(FirstLoginSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onPortraitUploaded((PortraitUploadResponse) response);
    }

    public void onPortraitUploaded(PortraitUploadResponse response) {
        parent.activity.submitProfile();
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(e, ex);
    }
}
