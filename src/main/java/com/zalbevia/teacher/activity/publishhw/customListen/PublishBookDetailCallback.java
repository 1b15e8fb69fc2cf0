/*
 * Response handler for the material bank request sent by PublishClickListener. Both outcomes first
 * hide the loading view that the click showed. Success wraps the returned book in a GradeBook with
 * its id and opens the book detail screen in horizontal image read type with code 5. Failure
 * reports the error.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.publishhw.BookDetailActivity;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.GradeBook;

class PublishBookDetailCallback implements ResponseListener {
    final PublishClickListener parent;
    PublishBookDetailCallback(PublishClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onPublishBookLoaded((BookDetailResponse)response);
    }

    public void onPublishBookLoaded(BookDetailResponse response) {
        parent.activity.hideLoading();
        GradeBook gradeBook = new GradeBook();
        gradeBook.book = response.book;
        gradeBook.bookId = response.book.id;
        // Unlike BookDetailCallback, this call passes no info text.
        BookDetailActivity.start(parent.activity.mActivity, gradeBook, Book.TYPE_HORIZONTAL_IMAGE_READ, 5);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        parent.activity.hideLoading();
        parent.activity.networkManager.handleError(e, t);
    }
}
