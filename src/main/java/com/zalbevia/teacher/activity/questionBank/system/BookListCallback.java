/*
 * Appends a further page of books to SystemQuestionBankActivity's shared list on success and ends
 * load-more as succeeded; on failure it ends load-more as failed and shows an error toast.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.BookListResponse;

class BookListCallback implements ResponseListener {

    final SystemQuestionBankActivity activity;

    BookListCallback(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onBooksLoaded((BookListResponse) response);
    }

    public void onBooksLoaded(BookListResponse response) {
        activity.refreshLayout.finishLoadMore(true);
        activity.books.addAll(response.books);
        activity.bookAdapter.notifyDataSetChanged();
        // Further loading is allowed only while the held count is below the server total, e.g. 20
        // of 35 keeps it on.
        activity.refreshLayout.setEnableLoadMore(activity.books.size() < response.totalCount);
    }

    @Override
    public void onFailure(BaseException e, Throwable exception) {
        activity.refreshLayout.finishLoadMore(false);
        activity.networkManager.showErrorToast(e, exception);
    }
}
