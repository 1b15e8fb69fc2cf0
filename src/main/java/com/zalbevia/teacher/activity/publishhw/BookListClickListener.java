/*
 * Opens the book list screen for one book-type row, passing the row's book type and the publish
 * type read from the adapter's activity when clicked.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class BookListClickListener implements View.OnClickListener {
    final SelectBookTypeActivity.TypeListAdapter adapter;
    final SelectBookTypeActivity.BookTypeItem item;

    BookListClickListener(SelectBookTypeActivity.TypeListAdapter adapter, SelectBookTypeActivity.BookTypeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BookListActivity.start(adapter.activity, item.bookType, adapter.activity.publishType);
    }
}
