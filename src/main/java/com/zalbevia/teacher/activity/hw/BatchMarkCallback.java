/*
 * Response listener for the batch mark request: on success it hides the loading view, shows a
 * success text, posts an IntegerEvent on the event bus and closes the judge screen; on failure it
 * hides loading and passes the error to the network manager.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages.IntegerEvent;
import com.zalbevia.teacher.manager.EventBusManager;

/**
 * Handles the result of the batch mark request.
 */
class BatchMarkCallback implements ResponseListener<BaseResponse> {
    final BatchMarkClickListener parent;

    BatchMarkCallback(final BatchMarkClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(final BaseResponse response) {
        parent.activity.hideLoading();
        parent.activity.showText("批改成功");
        // 发送通知
        EventBusManager.getInstance().post(new IntegerEvent());
        parent.activity.finish();
    }

    @Override
    public void onFailure(final BaseException error, final Throwable t) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(error, t);
    }
}
