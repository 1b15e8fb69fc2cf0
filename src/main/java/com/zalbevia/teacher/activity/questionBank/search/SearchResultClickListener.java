/*
 * Opens the tapped search result in a screen chosen by the fragment's searchMode: 1 opens
 * SystemBookActivity, 2 opens UnitQuestionListActivity, and any other value ignores the tap.
 */
package com.zalbevia.teacher.activity.questionBank.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.activity.questionBank.dispaly.UnitQuestionListActivity;
import com.zalbevia.teacher.activity.questionBank.system.SystemBookActivity;

class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {

    final SearchResultFragment fragment;

    SearchResultClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The book is read from fragment.books by position, not from the adapter argument, so that
        // list must be the one the adapter displays.
        if (fragment.searchMode == 1)
            SystemBookActivity.start(fragment.searchActivity, fragment.books.get(position));
        else if (fragment.searchMode == 2)
            UnitQuestionListActivity.start(fragment.searchActivity, fragment.books.get(position));
    }
}
