/*
 * Response handler for creating an album. On success it hides the loading view, toasts a saved
 * message, posts a name-less AlbumUpdateEvent on the event bus and closes the screen. On failure
 * it hides loading and reports the error, leaving the screen open for another try.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.IdResponse;

class CreateAlbumCallback implements ResponseListener {
    final AddNewAlbumActivity activity;

    CreateAlbumCallback(AddNewAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onAlbumCreated((IdResponse) response);
    }

    public void onAlbumCreated(IdResponse response) {
        activity.hideLoading();
        activity.showText("保存成功");
        EventBusManager.getInstance().post(new MyAlbumListActivity.AlbumUpdateEvent());
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.hideLoading();
        activity.networkManager.handleError(e, t);
    }
}
