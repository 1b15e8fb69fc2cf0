/*
 * Applies the grade-book list reply to BookListActivity. It stores the response, clears and
 * refills the book adapter or shows the empty view, then ends the pull refresh. On failure it
 * reports the error and marks the refresh as failed. If no list was ever stored, it shows a
 * no-network hint that uses the listener given at construction.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.GradeBookListResponse;

class GradeBookListCallback implements ResponseListener {
    final BookListActivity activity;
    final View.OnClickListener listener;

    GradeBookListCallback(BookListActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onGradeBooksLoaded((GradeBookListResponse) response);
    }

    public void onGradeBooksLoaded(GradeBookListResponse response) {
        activity.bookListResponse = response;
        // Old books are cleared on every reply. A null reply, null gradeBooks or zero books shows
        // the empty container and raises it above the list.
        activity.bookAdapter.clearBooks();
        if (response == null || response.gradeBooks == null || response.gradeBooks.size() == 0) {
            activity.emptyContainer.setVisibility(View.VISIBLE);
            activity.emptyContainer.bringToFront();
        } else {
            activity.emptyContainer.setVisibility(View.GONE);
            activity.bookAdapter.addBooks(response.gradeBooks);
            activity.bookAdapter.notifyDataSetChanged();
        }
        activity.pullListView.refreshComplete();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.networkManager.handleError(e, throwable);
        activity.pullListView.refreshFailed();
        // bookListResponse stays null until a non-null reply is stored, so a failure after a
        // loaded list keeps that list instead of showing the hint.
        if (activity.bookListResponse == null)
            activity.showHintView(R.drawable.bg_nonenet, listener);
    }
}
