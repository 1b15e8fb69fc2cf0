/*
 * Response handler for the book detail request started by tapping a material book. On success it
 * wraps the book in a GradeBook with its id and opens the book detail screen in horizontal image
 * read type, with code 5 and the book's info. On failure it only reports the error.
 */
package com.zalbevia.teacher.activity.publishhw.customListen;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.publishhw.BookDetailActivity;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.GradeBook;

class BookDetailCallback implements ResponseListener {
    final MaterialBookItemClickListener parent;
    BookDetailCallback(MaterialBookItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onBookDetailLoaded((BookDetailResponse)response);
    }

    public void onBookDetailLoaded(BookDetailResponse response) {
        GradeBook gradeBook = new GradeBook();
        gradeBook.bookId = response.book.id;
        gradeBook.book = response.book;
        BookDetailActivity.start(parent.activity.mActivity, gradeBook, Book.TYPE_HORIZONTAL_IMAGE_READ, 5, response.book.info);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        parent.activity.networkManager.handleError(e, t);
    }
}
