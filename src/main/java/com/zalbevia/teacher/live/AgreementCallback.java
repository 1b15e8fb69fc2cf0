/*
 * Handles the agreement request for ProtocolActivity. On success it stores the returned url on the
 * activity and then builds its views. On failure it hides loading, reports the error and shows a
 * no-network hint; clicking that hint calls loadCertInit again.
 */
package com.zalbevia.teacher.live;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.LiveAgreementResponse;

class AgreementCallback implements ResponseListener {
    final ProtocolActivity activity;

    AgreementCallback(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast requires the request to be made with a LiveAgreementResponse type. Any other
        // response type throws ClassCastException here.
        onAgreementLoaded((LiveAgreementResponse) response);
    }

    public void onAgreementLoaded(LiveAgreementResponse response) {
        activity.protocolUrl = response.url;
        activity.initViews();
    }

    @Override
    public void onFailure(BaseException error, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(error, throwable);
        activity.showHintView(R.drawable.bg_nonenet, new RetryAgreementListener(this));
    }
}
