/*
 * Finishes book creation: after a success toast it places the returned book in the activity's
 * books list, redraws the adapter and posts a BookEvent with that book. A failure only shows an
 * error toast.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.BookDetailResponse;

/**
 * Handles the book-creation request. The activity is reached through owner.owner.activity; every step
 * below acts on that activity.
 */
class CreateBookCallback implements ResponseListener {

    final QuestionSetNameInputListener owner;

    CreateBookCallback(QuestionSetNameInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse BaseResponse) {
        this.onBookCreated((BookDetailResponse) BaseResponse);
    }

    public void onBookCreated(BookDetailResponse bookDetailResponse) {
        owner.owner.activity.showText("新建成功");
        // Insert the new book right after the first non-editable one
        boolean added = false;
        // Example: with books [X non-editable, Y editable] the new book goes to index 1, between X
        // and Y. If every book is editable or the list is empty, no index matches and the fallback
        // below puts it first.
        for (int i = 0; i < owner.owner.activity.books.size(); i++) {
            if (!owner.owner.activity.books.get(i).editable) {
                owner.owner.activity.books.add(i + 1, bookDetailResponse.book);
                added = true;
                break;
            }
        }
        if (!added) {
            owner.owner.activity.books.add(0, bookDetailResponse.book);
        }
        owner.owner.activity.bookAdapter.notifyDataSetChanged();
        EventMessages.BookEvent bookEvent = new EventMessages.BookEvent();
        // The event carries the same book object that was just inserted into the list.
        bookEvent.book = bookDetailResponse.book;
        EventBusManager.getInstance().post(bookEvent);
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
        owner.owner.activity.networkManager.showErrorToast(exception, e);
    }
}
