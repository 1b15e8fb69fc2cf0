/*
 * Ends the delete request confirmed through HwCoverDeleteConfirmClick, and reaches the cover
 * activity through that object's deleteListener. Success shows a toast, posts a ClickEvent and
 * closes the activity; failure leaves the activity open and reports the error.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class DeleteHomeworkCallback implements ResponseListener<BaseResponse> {
    final HwCoverDeleteConfirmClick owner;

    DeleteHomeworkCallback(HwCoverDeleteConfirmClick owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The "6tt-classHomeworkId" header that deleteClassHw set is removed on success and on
        // failure, before loading is hidden.
        this.owner.deleteListener.activity.networkManager.getClient().removeHeader("6tt-classHomeworkId");
        this.owner.deleteListener.activity.hideLoading();
        this.owner.deleteListener.activity.showText("删除练习成功");
        EventBusManager.getInstance().post(new EventMessages.ClickEvent());
        // finish() runs last, after the header has been removed and the event posted.
        this.owner.deleteListener.activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        this.owner.deleteListener.activity.networkManager.getClient().removeHeader("6tt-classHomeworkId");
        this.owner.deleteListener.activity.hideLoading();
        // The activity is not finished on failure, so the user stays on the cover after the error
        // is shown.
        this.owner.deleteListener.activity.networkManager.handleError(exception, exceptionDetail);
    }
}
