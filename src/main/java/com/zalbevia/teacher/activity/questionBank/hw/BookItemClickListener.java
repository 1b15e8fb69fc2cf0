package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

/**
 * The position indexes books directly; the chosen book is passed on to lesson selection.
 */
class BookItemClickListener implements com.c.a.a.a.a_2.b_2 {
    final QBSelectBookActivity activity;

    BookItemClickListener(QBSelectBookActivity qbSelectBookActivity) {
        activity = qbSelectBookActivity;
    }

    @Override
    public void a(com.c.a.a.a.a_2 adapter, View view, int position) {
        QBSelectLessonActivity.start(activity.mActivity, activity.books.get(position));
    }
}
