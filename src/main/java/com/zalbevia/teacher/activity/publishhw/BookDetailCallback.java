/*
 * Applies the book-detail reply to BookDetailActivity. On success it stores the response and
 * refills the lesson adapter. On failure it reports the error, and it shows a no-network hint only
 * if no detail has loaded yet.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookDetailResponse;

class BookDetailCallback implements ResponseListener {
    final BookDetailActivity activity;

    BookDetailCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onDetailLoaded((BookDetailResponse) response);
    }

    public void onDetailLoaded(BookDetailResponse response) {
        // The response is stored before the adapter is refilled. onFailure checks this field to
        // decide whether the hint is needed.
        activity.detailResponse = response;
        activity.hideLoading();
        activity.lessonAdapter.clearLessons();
        activity.lessonAdapter.addLessons(activity.detailResponse.book.lessons);
        activity.lessonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.networkManager.handleError(e, throwable);
        activity.hideLoading();
        // The hint and its retry listener appear only when no detail was ever stored, so after an
        // earlier success the old lessons stay on screen.
        if (activity.detailResponse == null)
            activity.showHintView(R.drawable.bg_nonenet, activity.clickListener);
    }
}
