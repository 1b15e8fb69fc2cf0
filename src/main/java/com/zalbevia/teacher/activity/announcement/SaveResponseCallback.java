/*
 * Completes the save request from SaveClickListener. Success hides the loader, shows a toast,
 * posts a PauseEvent and closes the editor. Failure hides the loader and hands the error to the
 * network manager.
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class SaveResponseCallback implements ResponseListener<BaseResponse> {

    final SaveClickListener clickListener;

    SaveResponseCallback(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The change event is posted before finish() so it goes out while the activity is
        // still alive.
        clickListener.activity.hideLoading();
        clickListener.activity.showText("保存成功");
        EventBusManager.getInstance().post(new EventMessages.PauseEvent());
        clickListener.activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable rawResponse) {
        // The editor stays open on failure, keeping the edited text for another try.
        clickListener.activity.hideLoading();
        clickListener.activity.networkManager.handleError(e, rawResponse);
    }
}
