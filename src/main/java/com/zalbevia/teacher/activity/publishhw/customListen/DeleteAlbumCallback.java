/*
 * Response handler for deleting an album. On success it hides the loading view, posts an
 * AlbumUpdateEvent on the event bus and closes the detail screen. On failure it hides loading and
 * reports the error, so the screen stays open.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.EventBusManager;

class DeleteAlbumCallback implements ResponseListener<BaseResponse> {
    final AlbumDetailActivity activity;

    DeleteAlbumCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        activity.hideLoading();
        EventBusManager.getInstance().post(new MyAlbumListActivity.AlbumUpdateEvent());
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.hideLoading();
        activity.networkManager.handleError(e, t);
    }
}
