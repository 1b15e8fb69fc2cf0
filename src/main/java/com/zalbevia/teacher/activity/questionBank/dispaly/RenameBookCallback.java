/*
 * Handles the reply to a rename sent by RenameBookInputCallback. On success it hides the overlay,
 * sets info of the book at the input callback's position to newInfo and redraws. On failure it
 * hides the overlay and passes the error on.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class RenameBookCallback implements ResponseListener<BaseResponse> {

    final RenameBookInputCallback owner;


    /**
     * Holds the submitted name so the local list can be updated without a reload.
     */
    final String newInfo;

    RenameBookCallback(RenameBookInputCallback owner, String newInfo) {
        this.owner = owner;
        this.newInfo = newInfo;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        owner.activity.hideLoading();
        owner.activity.books.get(owner.position).info = newInfo;
        owner.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(e, tr);
    }
}
