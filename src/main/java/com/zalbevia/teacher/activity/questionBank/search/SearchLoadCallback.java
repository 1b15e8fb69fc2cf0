/*
 * Receives a paged book response for the search results fragment, appending each page to the
 * fragment's shared books list and ending the refresh layout's load-more state as succeeded or
 * failed.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.BookListResponse;

class SearchLoadCallback implements ResponseListener {

    final SearchResultFragment fragment;
    final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;

    SearchLoadCallback(SearchResultFragment fragment, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onBooksLoaded((BookListResponse) response);
    }

    public void onBooksLoaded(BookListResponse response) {
        refreshLayout.finishLoadMore(true);
        fragment.books.addAll(response.books);
        fragment.adapter.notifyDataSetChanged();
        // Load-more stays on while fewer books are held than the server total: 40 of 45 keeps it
        // on, 45 of 45 turns it off.
        refreshLayout.setEnableLoadMore(fragment.books.size() < response.totalCount);
    }

    @Override
    public void onFailure(BaseException e, Throwable exception) {
        refreshLayout.finishLoadMore(false);
        fragment.networkManager.handleError(e, exception);
    }
}
