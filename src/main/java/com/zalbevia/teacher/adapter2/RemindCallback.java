/*
 * Handles the server reply to a remind request sent by RemindClickListener: on success it posts an
 * IntegerEvent on the app's event bus, and on failure it shows an error toast through the
 * adapter's AccountApiClient.
 */
package com.zalbevia.teacher.adapter2;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class RemindCallback implements ResponseListener<BaseResponse> {
    final RemindClickListener clickListener;

    RemindCallback(RemindClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The adapter is not changed here; the event carries no data.
        EventBusManager.getInstance().post(new EventMessages.IntegerEvent());
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        // The listener is used only to reach the adapter's shared client.
        clickListener.adapter.cache.showErrorToast(e, throwable);
    }
}
