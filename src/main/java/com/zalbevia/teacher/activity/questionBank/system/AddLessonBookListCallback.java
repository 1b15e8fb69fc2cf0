/*
 * Handles the first page of the book list in AddLessonToBookActivity. It replaces the activity's
 * books, redraws the adapter and chooses between the list and a hint view. The retry listeners it
 * creates reach back through it to call the activity's loadBooks.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookListResponse;

class AddLessonBookListCallback implements ResponseListener {

    final AddLessonToBookActivity activity;

    AddLessonBookListCallback(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse BaseResponse) {
        this.onBookListLoaded((BookListResponse) BaseResponse);
    }

    public void onBookListLoaded(BookListResponse BookListResponse) {
        activity.hideLoading();
        activity.books.clear();
        activity.books.addAll(BookListResponse.books);
        activity.bookAdapter.notifyDataSetChanged();
        // Load more is turned on only when this page returned at least 20 books: 20 turns it on,
        // 19 leaves it off.
        activity.refreshLayout.setEnableLoadMore(activity.books.size() >= 20);
        if (activity.books.isEmpty()) {
            activity.showHintView(R.drawable.bg_none, "暂无题集", new RetryBookListClickListener(this));
        }
        // The right text view is shown after every successful load, even when the list is empty.
        activity.getRightTextView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
        activity.hideLoading();
        activity.networkManager.showErrorToast(exception, e);
        // Books already on screen are kept on failure; the right text is hidden and the no-network
        // hint appears only when the list is empty.
        if (activity.books.isEmpty()) {
            activity.getRightTextView().setVisibility(View.GONE);
            activity.showHintView(R.drawable.bg_nonenet, new NetRetryClickListener(this));
        }
    }
}
