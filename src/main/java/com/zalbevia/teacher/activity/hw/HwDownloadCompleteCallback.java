/*
 * Last step of the cover's load chain. It is reached after HwDownloadProgressListener has seen the
 * download succeed and the images have been preloaded. Success shows loading and reloads the
 * homework; failure shows the no-network hint view and reports the error.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;

class HwDownloadCompleteCallback implements ResponseListener {
    final HwDownloadProgressListener owner;

    HwDownloadCompleteCallback(HwDownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        owner.owner.activity.showLoading(null);
        owner.owner.activity.reloadHomework();
        owner.owner.activity.hideProgressView();
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        owner.owner.activity.showHintView(R.drawable.bg_nonenet, owner.owner.activity.clickListener);
        // The error goes to handleError only when it is non-null, and it is passed without a
        // detail throwable.
        if (exception != null)
            owner.owner.activity.networkManager.handleError(exception, null);
        owner.owner.activity.hideProgressView();
    }
}
