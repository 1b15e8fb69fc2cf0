/*
 * Handles the reply to a book-detail request made from the submit listener's activity. On success
 * it hides the loading view, rebuilds the book's lesson list and opens MixPublishActivity with
 * that book. On failure it hides loading and passes both errors to the activity's network manager.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.publishhw.MixPublishActivity;
import com.zalbevia.teacher.response.BookDetailResponse;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Lesson;

import java.util.ArrayList;

class BookDetailCallback implements ResponseListener {
    final SubmitClickListener subListener;

    BookDetailCallback(SubmitClickListener subListener) {
        this.subListener = subListener;
    }

    @Override
    public void onSuccess(BaseResponse rsp) {
        openPublish((BookDetailResponse) rsp);
    }

    /**
     * book.lessons is replaced by a new list, so a null or empty lesson list becomes an empty,
     * non-null list before the publish screen receives the book.
     */
    public void openPublish(BookDetailResponse rsp) {
        subListener.activity.hideLoading();
        Book book = rsp.book;
        // Copy only id and info of each lesson
        ArrayList<Lesson> arrayList = new ArrayList<>();
        if (book.lessons != null && book.lessons.size() > 0) {
            for (int i = 0; i < book.lessons.size(); i++) {
                Lesson lesson1 = book.lessons.get(i);
                Lesson lesson = new Lesson();
                lesson.id = lesson1.id;
                lesson.info = lesson1.info;
                arrayList.add(lesson);
            }
        }
        book.lessons = arrayList;
        MixPublishActivity.startWithBook(subListener.activity.mActivity, 5, book);
    }

    @Override
    public void onFailure(BaseException ex, Throwable ex2) {
        subListener.activity.hideLoading();
        subListener.activity.networkManager.handleError(ex, ex2);
    }
}
