/*
 * Handles confirmation of a stored business id started by CertClickListener. Success clears the
 * stored id, opens RecordManagerActivity and finishes the protocol screen. Failure only reports
 * the error, so the id stays stored and the next click confirms it again.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.util.StorageUtils;

class ZhimaCallback implements ResponseListener<BaseResponse> {
    final CertClickListener parent;

    ZhimaCallback(CertClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        parent.activity.hideLoading();
        StorageUtils.putString(parent.activity, "com_tiantian_teacher", "LIVE_CERT_BIZID", "");
        RecordManagerActivity.start(parent.activity);
        parent.activity.finish();
    }

    @Override
    public void onFailure(BaseException error, Throwable throwable) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(error, throwable);
    }
}
