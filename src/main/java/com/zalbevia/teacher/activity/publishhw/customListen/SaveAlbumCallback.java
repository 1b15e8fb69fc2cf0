/*
 * Response handler for updating an existing album. On success it hides loading, toasts a saved
 * message, posts an AlbumUpdateEvent carrying the name and closes the screen. On failure it hides
 * loading and reports the error.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.EventBusManager;

class SaveAlbumCallback implements ResponseListener<BaseResponse> {
    final AddNewAlbumActivity activity;
    /**
     * Name the album was saved under, passed on in the update event.
     */
    final String albumName;

    SaveAlbumCallback(AddNewAlbumActivity activity, String albumName) {
        this.activity = activity;
        this.albumName = albumName;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        activity.showText("保存成功");
        EventBusManager.getInstance().post(new MyAlbumListActivity.AlbumUpdateEvent(albumName));
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.hideLoading();
        activity.networkManager.handleError(e, t);
    }
}
