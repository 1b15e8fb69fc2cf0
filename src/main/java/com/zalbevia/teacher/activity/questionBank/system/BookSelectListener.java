package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

import com.zalbevia.teacher.response.vo.Book;

class BookSelectListener implements com.c.a.a.a.a_2.b_2 {

    final AddLessonToBookActivity activity;

    BookSelectListener(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a.a.a_2 baseQuickAdapter, View view, int position) {
        // The position indexes activity.books, so the adapter must show that same list. Only one
        // id is held, so a new pick replaces the old one.
        Book book = activity.books.get(position);
        activity.selectedBookId = book.id;
        baseQuickAdapter.f();
    }
}
