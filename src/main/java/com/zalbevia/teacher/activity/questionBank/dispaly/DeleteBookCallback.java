/*
 * Handles the reply to deleting one book, a request sent by DeleteBookClickListener. On success it
 * hides the overlay, removes the entry at the listener's stored position from activity.books and
 * redraws the list. On failure it hides the overlay and passes the error on.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class DeleteBookCallback implements ResponseListener<BaseResponse> {

    final DeleteBookClickListener owner;

    DeleteBookCallback(DeleteBookClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(BaseResponse response) {
        owner.activity.hideLoading();
        // Only the local list changes here; the list is not reloaded.
        owner.activity.books.remove(owner.position);
        owner.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(e, tr);
    }
}
