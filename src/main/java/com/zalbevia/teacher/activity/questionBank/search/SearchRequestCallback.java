/*
 * Receives the first page of a search started by performSearch. On success or failure it removes
 * the loading overlay and saves the keyword to history. On success, an empty book list posts a
 * no-result event and shows the no-result panel. A filled list posts the page, total count,
 * keyword and mode, and shows the result panel.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.response.BookListResponse;
import com.zalbevia.util.StorageUtils;

class SearchRequestCallback implements ResponseListener {
    final QuestionBankSearchActivity activity;
    final String keyword;

    SearchRequestCallback(QuestionBankSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        handleSearchResult((BookListResponse) response);
    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        activity.hideLoading();

        // The keyword enters history even when the request fails.
        activity.saveSearchHistory(keyword);

        activity.networkManager.handleError(error, t);
    }

    public void handleSearchResult(BookListResponse response) {
        activity.hideLoading();

        activity.saveSearchHistory(keyword);

        if (StorageUtils.isListEmpty(response.books)) {
            QuestionBankSearchActivity.NoResultEvent searchEvent = new QuestionBankSearchActivity.NoResultEvent();
            EventBusManager.getInstance().post(searchEvent);

            activity.showFragment("TAG_NONE_RESULT");
        } else {
            // The result fragment needs the keyword and mode to request later pages the same way.
            QuestionBankSearchActivity.SearchResultEvent resultEvent = new QuestionBankSearchActivity.SearchResultEvent();
            resultEvent.keyword = keyword;
            resultEvent.totalCount = response.totalCount;
            resultEvent.books = response.books;
            resultEvent.searchMode = activity.searchMode;
            EventBusManager.getInstance().post(resultEvent);

            activity.showFragment("TAG_RESULT");
        }
    }

}
