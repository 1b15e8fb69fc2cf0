/*
 * Handles the first-page reply to the book-list request for MyQuestionListActivity. showLoading
 * records how the request began. When true, the loading view is hidden; when false, the refresh
 * layout's animation is finished instead. On success the books are replaced. On failure the
 * current list is kept, and only an empty list gets the retry hint.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.BookListResponse;

class LoadCallback implements ResponseListener {
    final MyQuestionListActivity activity;
    final boolean showLoading;
    LoadCallback(MyQuestionListActivity activity,boolean showLoading){
        this.activity=activity;
        this.showLoading=showLoading;
    }
    @Override
    public void onSuccess(BaseResponse response) {
        handleSuccess((BookListResponse) response);
    }

    public void handleSuccess(BookListResponse bookListResponse) {
        if (showLoading) {
            activity.hideLoading();
        } else {
            activity.refreshLayout.finishRefresh(0, true);
        }
        // Replaces the whole list, which drops any pages added by load-more.
        activity.books.clear();
        activity.books.addAll(bookListResponse.books);
        activity.adapter.notifyDataSetChanged();
        if (activity.books.isEmpty()) {
            activity.showHintView(R.drawable.bg_none, "还没有习题，去题库看看吧", new EmptyClickListener(this));
        } else {
            // Scrolls back to the top so the new first page is in view.
            activity.recyclerView.smoothScrollToPosition(0);
            activity.hideHintView();
        }
        // Load-more is enabled only when a full page of 15 came back, for example 15 books but not
        // 9.
        activity.refreshLayout.setEnableLoadMore(activity.books.size() >= 15);
        activity.moreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(BaseException bex, Throwable e) {
        if (showLoading) {
            activity.hideLoading();
        } else {
            activity.refreshLayout.finishRefresh(0, false);
        }
        activity.networkManager.showErrorToast(bex, e);
        if (activity.books.isEmpty()) {
            //若已加载数据失败,隐藏 更多 按钮
            activity.moreButton.setVisibility(View.GONE);
            activity.showHintView(R.drawable.bg_nonenet, new RetryClickListener(this));
        }
    }
}
