/*
 * Handles the lesson list of a book in SystemBookActivity: it hides loading, appends the returned
 * lessons to activity.lessons and redraws the adapter. A failure shows an error toast and a
 * no-network hint whose retry loads the lessons again.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookDetailResponse;

class BookDetailCallback implements ResponseListener {

    final SystemBookActivity activity;

    BookDetailCallback(SystemBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse BaseResponse) {
        this.onBookDetailLoaded((BookDetailResponse) BaseResponse);
    }

    public void onBookDetailLoaded(BookDetailResponse BookDetailResponse) {
        activity.hideLoading();
        // Lessons are appended, not replaced, so the list must be empty before the request if it
        // is to hold only this book's lessons.
        activity.lessons.addAll(BookDetailResponse.book.lessons);
        activity.lessonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
        activity.hideLoading();
        activity.networkManager.showErrorToast(exception, e);
        activity.showHintView(R.drawable.bg_nonenet, null, new RetryBookDetailClickListener(this));
    }
}
