/*
 * Handles the first-page result of the book-list request. On success it replaces the activity's
 * books with the response and shows an empty hint when none came back. Load-more is enabled only
 * when a full page arrived. On failure it shows a network hint whose button retries the load.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookListResponse;

class BookListCallback implements ResponseListener {
    final QBSelectBookActivity activity;

    BookListCallback(QBSelectBookActivity qbSelectBookActivity) {
        activity = qbSelectBookActivity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleBooks((BookListResponse) response);
    }

    public void handleBooks(BookListResponse response) {
        // Clearing first makes each success a full reload, so retries and refreshes never
        // duplicate rows.
        activity.books.clear();
        activity.hideLoading();

        //提示空数据
        if (response.books == null || response.books.size() == 0)
            activity.showHintView(R.drawable.bg_none, "还没有习题，去题库看看吧", new GoQuestionBankEmptyClickListener(this));

        //smartzreshflayout
        if (response.books != null && response.books.size() >= activity.pageSize)
            activity.refreshLayout.setEnableLoadMore(true);
        else
            activity.refreshLayout.setEnableLoadMore(false);

        // Load-more was enabled above only for a full page, e.g. 15 books with pageSize 15. A null
        // list leaves books empty, matching the empty hint.
        if (response.books != null)
            activity.books.addAll(response.books);
        activity.bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        activity.hideLoading();
        // The error hint is shown only when no books are displayed; books already shown stay on
        // screen.
        if (activity.books.size() == 0)
            activity.showHintView(R.drawable.bg_nonenet, new RetryClickListener(this));
        activity.networkManager.handleError(e, throwable);
    }
}
