/*
 * Opens the lesson-selection screen for the book row that was tapped. It finds the book by its
 * adapter position in the activity's shared books list.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

class BookItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final QBSelectBookActivity activity;

    BookItemClickListener(QBSelectBookActivity qbSelectBookActivity) {
        activity = qbSelectBookActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QBSelectLessonActivity.start(activity.mActivity, activity.books.get(position));
    }
}
