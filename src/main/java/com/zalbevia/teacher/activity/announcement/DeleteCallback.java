/*
 * Handles the delete reply. On success it removes a client header, hides the loading overlay,
 * posts a PlayEvent so the announcement list refreshes, and closes the detail screen. On failure
 * it removes the same header, hides the overlay and passes the error to the network manager,
 * leaving the screen open.
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

final class DeleteCallback implements ResponseListener<BaseResponse> {
    final ConfirmDeleteListener parent;

    DeleteCallback(ConfirmDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        parent.parent.activity.networkManager.getClient().removeHeader("6tt-announcementId");
        parent.parent.activity.hideLoading();
        EventBusManager.getInstance().post(new EventMessages.PlayEvent());
        parent.parent.activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        parent.parent.activity.networkManager.getClient().removeHeader("6tt-announcementId");
        parent.parent.activity.hideLoading();
        parent.parent.activity.networkManager.handleError(e, throwable);
    }
}
