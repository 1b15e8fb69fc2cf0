/*
 * Ends the batch-approve request started by BatchApproveClickListener: on success it hides
 * loading, shows a toast and posts an IntegerEvent carrying the class homework id on the event
 * bus; on failure it hides loading and hands the error to the network manager.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class BatchApproveCallback implements ResponseListener<BaseResponse> {
    final BatchApproveClickListener owner;

    BatchApproveCallback(BatchApproveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        owner.activity.hideLoading();
        owner.activity.showText("一键批阅成功");
        EventBusManager.getInstance().post(new EventMessages.IntegerEvent(owner.activity.homework.id));
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(exception, exceptionDetail);
    }
}
