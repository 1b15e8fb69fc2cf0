/*
 * Receives the certification-init result started by CertClickListener. Success clears loading,
 * keeps the response on the activity and opens its url; failure clears loading and reports the
 * error.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LiveCertInitResponse;

class CertInitCallback implements ResponseListener {
    final CertClickListener parent;

    CertInitCallback(CertClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleCertInit((LiveCertInitResponse) response);
    }

    public void handleCertInit(LiveCertInitResponse response) {
        parent.activity.hideLoading();
        // Kept so that ConfirmCertCallback can later save this response's bizNo if confirmation
        // fails.
        parent.activity.certInitResponse = response;
        parent.activity.openAlipay(response.url);
    }

    @Override
    public void onFailure(BaseException error, Throwable throwable) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(error, throwable);
    }
}
