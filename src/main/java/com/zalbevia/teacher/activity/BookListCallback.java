/*
 * Response listener for the book list load, built with the screen and its result handler. Success
 * casts the response to the grade book list type and passes it on. Failure marks the pull refresh
 * as failed and reports the error.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.GradeBookListResponse;

/**
 * Ends the list's refresh and hands the loaded books to the result handler.
 */
class BookListCallback implements ResponseListener {

    final BookListActivity activity;
    final BookListResultHandler resultHandler;

    BookListCallback(BookListActivity activity, BookListResultHandler resultHandler) {
        this.activity = activity;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The refresh is ended before the rows are rebuilt, so the list's pull state is closed
        // first.
        activity.listView.refreshComplete();
        resultHandler.onResult((GradeBookListResponse) response);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.listView.refreshFailed();
        activity.networkManager.handleError(exception, throwable);
    }
}
