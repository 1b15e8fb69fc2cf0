/*
 * Handles the certificate check that RecordEntryClickListener starts, hiding the loading view
 * first in both cases. Success opens the record manager, error code 100214 opens the protocol
 * screen, and other errors go to the network manager.
 */
package com.zalbevia.teacher.live.play;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.live.ProtocolActivity;
import com.zalbevia.teacher.live.RecordManagerActivity;

class RecordCheckCallback implements ResponseListener<BaseResponse> {
    final RecordEntryClickListener clickListener;

    RecordCheckCallback(RecordEntryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        clickListener.liveActivity.hideLoading();
        RecordManagerActivity.start(clickListener.liveActivity.mActivity);
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        clickListener.liveActivity.hideLoading();
        if(e.code == 100214) {
            ProtocolActivity.start(clickListener.liveActivity.mActivity);
        } else {
            clickListener.liveActivity.networkManager.handleError(e, ex);
        }
    }
}
