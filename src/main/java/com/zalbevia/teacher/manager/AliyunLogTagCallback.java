/*
 * Stores a fetched tag response on the owning AliyunLogManager, then sends the pending log action
 * through sendNow.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.AliyunLogTagResponse;

/**
 * get TAG response Callback
 */
class AliyunLogTagCallback implements ResponseListener {
    final AliyunLogManager owner;
    final AliyunLogManager.LogAction item;
    AliyunLogTagCallback(AliyunLogManager aliyunLogManager, AliyunLogManager.LogAction item) {
        this.owner = aliyunLogManager;
        this.item = item;
    }
    @Override
    public void onSuccess(BaseResponse response) {
        handleResponse((AliyunLogTagResponse) response);
    }

    public void handleResponse(AliyunLogTagResponse response) {
        owner.tagResponse = response;
        owner.sendNow(item);
    }
    @Override
    public void onFailure(BaseException exception, Throwable failure) {
        // A failed tag fetch still sends the action, and the tag response stored earlier on the
        // owner is left unchanged.
        owner.sendNow(item);
    }
}
