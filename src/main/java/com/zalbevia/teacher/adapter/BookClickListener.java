/*
 * Opens the book detail screen when a book cell in the grid is tapped. It passes the tapped book
 * plus the adapter's context, type and mode, read at click time.
 */
package com.zalbevia.teacher.adapter;

import android.view.View;

import com.zalbevia.teacher.activity.publishhw.BookDetailActivity;
import com.zalbevia.teacher.response.vo.GradeBook;

class BookClickListener implements View.OnClickListener {
    final BookGridAdapter adapter;
    final GradeBook book;

    BookClickListener(BookGridAdapter adapter, GradeBook book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        BookDetailActivity.start(adapter.context, book, adapter.type, adapter.mode);
    }
}
