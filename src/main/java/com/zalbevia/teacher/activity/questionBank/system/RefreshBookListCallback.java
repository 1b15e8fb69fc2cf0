/*
 * Handles a first-page reload of the book list in SystemQuestionBankActivity, and the refresh flag
 * picks whether the loading view or the pull-to-refresh header is closed. On success the list is
 * replaced, and an empty result shows a hint. On failure the current list stays, and a retry hint
 * appears only when that list is empty.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookListResponse;
import com.zalbevia.util.StorageUtils;

class RefreshBookListCallback implements ResponseListener {

    final SystemQuestionBankActivity activity;
    /**
     * Set once per request when the callback is built; onBookListLoaded and onFailure both read it
     * to decide which UI to close.
     */
    final boolean refresh;

    RefreshBookListCallback(SystemQuestionBankActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(BaseResponse BaseResponse) {
        this.onBookListLoaded((BookListResponse) BaseResponse);
    }

    public void onBookListLoaded(BookListResponse BookListResponse) {
        // When refresh is true the loading view is hidden. Otherwise refreshLayout.finishRefresh gets
        // 0 and whether the request succeeded, as in onFailure.
        if (refresh) {
            activity.hideLoading();
        } else {
            activity.refreshLayout.finishRefresh(0, true);
        }
        activity.books.clear();
        activity.books.addAll(BookListResponse.books);
        activity.bookAdapter.notifyDataSetChanged();
        if (StorageUtils.isListEmpty(activity.books)) {
            activity.showHintView(R.drawable.bg_none, "暂无课本", new HintOwnerClickListener(this));
        }
        // Load more is allowed only after a full page: 20 books turns it on, and 19 or fewer turns
        // it off.
        activity.refreshLayout.setEnableLoadMore(activity.books.size() < 20 ? false : true);
    }

    @Override
    public void onFailure(BaseException exception, Throwable e) {
        if (refresh) {
            activity.hideLoading();
        } else {
            activity.refreshLayout.finishRefresh(0, false);
        }
        activity.networkManager.showErrorToast(exception, e);
        // Books kept from an earlier load stay on screen after a failure, and the hint covers them
        // only when there are none.
        if (StorageUtils.isListEmpty(activity.books)) {
            activity.showHintView(R.drawable.bg_nonenet, new HintRetryClickListener(this));
        }
    }
}
