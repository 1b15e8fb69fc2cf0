/*
 * Item click listener that maps a list position to an adapter row and starts the book detail
 * screen with that book and the list's book type.
 */
package com.zalbevia.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalbevia.teacher.response.vo.GradeBook;

/**
 * Opens the tapped book. The spacer header takes list position 0, so rows start at 1.
 */
class BookListItemClickListener implements AdapterView.OnItemClickListener {

    final BookListActivity activity;

    BookListItemClickListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 gives index -1, and positions past the rows give an index at or beyond the
        // count; both are ignored. Position 3 opens row 2.
        int index = position - 1;
        if (index < 0 || index >= activity.adapter.getCount()) {
            return;
        }
        GradeBook gradeBook = activity.adapter.getItem(index);
        BookDetailActivity.start(activity, gradeBook, activity.bookType);
    }
}
