/*
 * Handles the reply to the book order that DeleteSelectedClickListener sends in mode 2. On success
 * it clears the selection, reapplies the current mode and reloads with loadData(true).
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class SortBooksCallback implements ResponseListener<BaseResponse> {
    final DeleteSelectedClickListener owner;

    SortBooksCallback(DeleteSelectedClickListener owner) {
        this.owner = owner;
        }
    @Override
    public void onSuccess(BaseResponse response) {
        owner.activity.cancelSelect();
        owner.activity.updateMode(owner.activity.mode);
        owner.activity.loadData(true );
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        // No hideLoading call is needed here, because the sort request never shows the overlay.
        owner.activity.networkManager.handleError(e, tr);
    }
}
