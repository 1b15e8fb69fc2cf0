/*
 * Handles the reply to the multi-delete sent by ConfirmDeleteClickListener, reaching the activity
 * through two owner links. On success it hides the overlay, leaves delete mode, reapplies the
 * current mode and reloads with loadData(true). On failure it hides the overlay and passes the
 * error on.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class DeleteSelectedCallback implements ResponseListener<BaseResponse> {

    final ConfirmDeleteClickListener owner;

    DeleteSelectedCallback(ConfirmDeleteClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(BaseResponse response) {
        owner.owner.activity.hideLoading();
        owner.owner.activity.exitDeleteMode();
        owner.owner.activity.updateMode(owner.owner.activity.mode);
        owner.owner.activity.loadData(true);
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        owner.owner.activity.hideLoading();
        owner.owner.activity.networkManager.handleError(e, tr);
    }
}
