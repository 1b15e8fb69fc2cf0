/*
 * Handles the server's answer to a certification confirmation. Success clears the stored business
 * id, opens RecordManagerActivity and finishes the protocol screen. Failure reports the error and
 * usually stores the current bizNo, so the next certification click confirms it again.
 */
package com.zalbevia.teacher.live;

import android.util.Log;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.util.StorageUtils;

class ConfirmCertCallback implements ResponseListener<BaseResponse> {
    final ProtocolActivity activity;

    ConfirmCertCallback(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Log.d(ProtocolActivity.TAG, "confirm success");
        activity.hideLoading();
        StorageUtils.putString(activity, "com_tiantian_teacher", "LIVE_CERT_BIZID", "");
        RecordManagerActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onFailure(BaseException error, Throwable throwable) {
        Log.d(ProtocolActivity.TAG, "confirm fail");
        activity.hideLoading();
        activity.networkManager.handleError(error, throwable);

        // Only code 100218 leaves the stored id untouched. For any other code, certInitResponse
        // must already be set, or reading bizNo throws.
        if (error.code != 100218) {
            StorageUtils.putString(activity, "com_tiantian_teacher", "LIVE_CERT_BIZID", activity.certInitResponse.bizNo);
        }
    }
}
