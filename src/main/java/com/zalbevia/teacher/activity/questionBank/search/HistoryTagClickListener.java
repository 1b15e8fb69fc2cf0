/*
 * Click handler for one history tag. It posts a keyword event on the app's event bus; the search
 * activity's subscriber method handles it by filling the search box and running the search.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.view.View;

import com.zalbevia.teacher.manager.EventBusManager;

class HistoryTagClickListener implements View.OnClickListener {
    final SearchInitialFragment.HistoryTagAdapter adapter;
    final String keyword;

    HistoryTagClickListener(SearchInitialFragment.HistoryTagAdapter adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        EventBusManager.getInstance().post(new QuestionBankSearchActivity.SearchKeywordEvent(keyword));
    }
}
