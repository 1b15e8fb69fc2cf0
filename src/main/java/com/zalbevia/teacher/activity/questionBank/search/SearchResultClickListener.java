package com.zalbevia.teacher.activity.questionBank.search;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.dispaly.UnitQuestionListActivity;
import com.zalbevia.teacher.activity.questionBank.system.SystemBookActivity;

/**
 * Opens the tapped search result. Mode 1 opens the book screen and mode 2 opens the unit question
 * list. Any other searchMode ignores the tap.
 */
class SearchResultClickListener implements com.c.a.a.a.a_2.b_2 {

    final SearchResultFragment activity;

    SearchResultClickListener(SearchResultFragment activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a.a.a_2 adapter, View view, int position) {
        if (activity.searchMode == 1)
            SystemBookActivity.start(activity.activity4, activity.books.get(position));
        else if (activity.searchMode == 2)
            UnitQuestionListActivity.start(activity.activity4, activity.books.get(position));
    }
}
