/*
 * Appends each page of books returned for the book selection screen and ends the load-more
 * spinner, marking it failed when the request fails.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.BookListResponse;

class SelectBookCallback implements ResponseListener {
    final QBSelectBookActivity activity;

    SelectBookCallback(QBSelectBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleBookList((BookListResponse) response);
    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        activity.refreshLayout.finishLoadMore(false);
        activity.networkManager.handleError(error, t);
    }

    public void handleBookList(BookListResponse response) {
        activity.refreshLayout.finishLoadMore(true);

        // A full page means more may follow. With pageSize 20, a reply of 20 books keeps load-more
        // on, while 7 books or a null list turns it off.
        if (response.books != null && response.books.size() >= activity.pageSize) {
            activity.refreshLayout.setEnableLoadMore(true);
        } else {
            activity.refreshLayout.setEnableLoadMore(false);
        }

        // Books are added rather than replaced, so earlier pages stay in the list.
        if (response.books != null) {
            activity.books.addAll(response.books);
        }

        activity.bookAdapter.notifyDataSetChanged();
    }
}
