package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.EntranceResponse;

/**
 * Shows the event entrance when the server offers one; on failure it stays hidden.
 */
class EntranceCallback implements ResponseListener {

    final ClassHwListFragment fragment;

    EntranceCallback(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        fragment.showAdEntrance((EntranceResponse) response);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        fragment.showAdEntrance(null);
    }
}
