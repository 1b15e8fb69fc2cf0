/*
 * Appends the next page of books in AddLessonToBookActivity and closes the load-more footer. When
 * the request fails it marks the footer as failed and leaves the list untouched.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.BookListResponse;

class LoadMoreBookCallback implements ResponseListener {

    final AddLessonToBookActivity activity;

    LoadMoreBookCallback(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse BaseResponse) {
        this.onMoreBooksLoaded((BookListResponse) BaseResponse);
    }

    public void onMoreBooksLoaded(BookListResponse BookListResponse) {
        activity.books.addAll(BookListResponse.books);
        activity.bookAdapter.notifyDataSetChanged();
        activity.refreshLayout.finishLoadMore(true);
        // Paging stays on while fewer books are held than the server total: 40 of 45 keeps it on,
        // and 45 of 45 turns it off.
        activity.refreshLayout.setEnableLoadMore(activity.books.size() < BookListResponse.totalCount);
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
        activity.refreshLayout.finishLoadMore(false);
        activity.networkManager.showErrorToast(exception, e);
    }
}
