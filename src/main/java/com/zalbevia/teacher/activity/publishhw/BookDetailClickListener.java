/*
 * Opens the book detail screen for one history row, passing that row's book and book type plus the
 * publish type read from the adapter's activity at click time.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.manager.TeacherManager;

class BookDetailClickListener implements View.OnClickListener {
    final SelectBookTypeActivity.HistoryAdapter adapter;
    final TeacherManager.BookHistoryItem item;

    BookDetailClickListener(SelectBookTypeActivity.HistoryAdapter adapter, TeacherManager.BookHistoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BookDetailActivity.start(adapter.activity, item.book, item.bookType, adapter.activity.publishType);
    }
}
