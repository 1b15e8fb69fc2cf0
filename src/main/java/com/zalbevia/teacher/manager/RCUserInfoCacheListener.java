/*
 * Wraps a caller's response listener so that a successful user-info fetch is written into the
 * process-wide cache first; the wrapped listener then gets the same response or failure unchanged.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.RCUserInfoListResponse;

/**
 * Stores the fetched chat users in RCUserInfoCache before the caller's listener hears of them.
 */
class RCUserInfoCacheListener implements ResponseListener<RCUserInfoListResponse> {

    final ResponseListener<RCUserInfoListResponse> listener;

    RCUserInfoCacheListener(ResponseListener<RCUserInfoListResponse> listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RCUserInfoListResponse response) {
        // A null response skips the cache but is still passed on to the listener.
        if (response != null) {
            RCUserInfoCache.getInstance().putAll(response.userInfos);
        }
        listener.onSuccess(response);
    }

    @Override
    public void onFailure(BaseException error, Throwable throwable) {
        listener.onFailure(error, throwable);
    }
}
