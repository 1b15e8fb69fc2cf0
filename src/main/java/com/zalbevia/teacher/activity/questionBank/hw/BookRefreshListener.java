package com.zalbevia.teacher.activity.questionBank.hw;

/**
 * Only the callback that calls loadMoreBooks does anything; a_ is left empty.
 */
class BookRefreshListener implements com.scwang.smartrefresh.layout.d.d_2 {
    final QBSelectBookActivity activity;

    BookRefreshListener(QBSelectBookActivity qbSelectBookActivity) {
        activity = qbSelectBookActivity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshlayout) {
        activity.loadMoreBooks();
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshlayout) {

    }
}
