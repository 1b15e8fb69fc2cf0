/*
 * Handles a load-more reply for MyQuestionListActivity by appending the page to books. Load-more
 * stays enabled while fewer books are listed than the server's totalCount; for example, 30 of 42
 * keeps it on and 42 of 42 turns it off. On failure the list is kept and an error toast shows.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.BookListResponse;

class RefreshCallback implements ResponseListener {
    final MyQuestionListActivity activity;

    RefreshCallback(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleSuccess((BookListResponse) response);
    }

    public void handleSuccess(BookListResponse bookListResponse) {
        activity.refreshLayout.finishLoadMore(0);
        activity.books.addAll(bookListResponse.books);
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setEnableLoadMore(activity.books.size() < bookListResponse.totalCount);
    }

    @Override
    public void onFailure(BaseException bex, Throwable e) {
        activity.refreshLayout.finishLoadMore(false);
        activity.networkManager.showErrorToast(bex, e);

    }
}
