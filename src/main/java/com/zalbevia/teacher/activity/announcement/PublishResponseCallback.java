/*
 * Completes the publish request started by PublishClickListener, reaching the editor through that
 * listener.
 */
package com.zalbevia.teacher.activity.announcement;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;

class PublishResponseCallback implements ResponseListener<BaseResponse> {

    final PublishClickListener clickListener;

    PublishResponseCallback(PublishClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // On success the loader is hidden, a toast is shown and a PauseEvent is posted on the
        // event bus before the editor closes.
        clickListener.activity.hideLoading();
        clickListener.activity.showText("发布成功");
        EventBusManager.getInstance().post(new EventMessages.PauseEvent());
        clickListener.activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable rawResponse) {
        // On failure the editor stays open with its input, so the user can send the announcement
        // again.
        clickListener.activity.hideLoading();
        clickListener.activity.networkManager.handleError(e, rawResponse);
    }
}
