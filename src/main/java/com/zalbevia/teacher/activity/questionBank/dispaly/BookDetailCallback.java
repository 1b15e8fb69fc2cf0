/*
 * Receives the server reply to the create-book request sent by BookNameInputCallback. It reaches
 * the activity through owner.owner. On success it hides the loading overlay and posts the returned
 * book as a BookEvent on the event bus. On failure it hides the overlay and passes the error to
 * the network manager.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.BookDetailResponse;

class BookDetailCallback implements ResponseListener {

    final BookNameInputCallback owner;
    BookDetailCallback(BookNameInputCallback owner){
        this.owner = owner;
    }
    @Override
    public void onSuccess(BaseResponse response) {
        // This cast throws ClassCastException if the reply is not a BookDetailResponse.
        BookDetailResponse res = (BookDetailResponse) response;
        storeBook(res);
    }

    public void storeBook(BookDetailResponse res) {
        owner.owner.activity.hideLoading();
        EventMessages.BookEvent event = new EventMessages.BookEvent();
        event.book = res.book;
        EventBusManager.getInstance().post(event);

    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        owner.owner.activity.hideLoading();
        owner.owner.activity.networkManager.handleError(e, tr);
    }

}
