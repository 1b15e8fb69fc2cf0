/*
 * Response handler for deleting a unit. On success it hides loading, sets the screen's mode to 1,
 * starts an automatic refresh and updates the views. A failure hides loading and reports the
 * error.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class DeleteUnitCallback implements ResponseListener<BaseResponse> {
    final AlbumDetailActivity activity;

    DeleteUnitCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        activity.hideLoading();
        activity.mode = 1;
        activity.refreshLayout.autoRefresh();
        activity.updateViews();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.hideLoading();
        activity.networkManager.handleError(e, t);
    }
}
