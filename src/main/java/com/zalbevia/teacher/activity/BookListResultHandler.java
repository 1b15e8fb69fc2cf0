/*
 * Stores the response on the screen and replaces the adapter's rows with its books, then switches
 * between the empty container and the list container.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.response.GradeBookListResponse;

/**
 * Shows a loaded book list: the rows, or the no-book hint when there are none.
 */
class BookListResultHandler {

    final BookListActivity activity;

    BookListResultHandler(BookListActivity activity) {
        this.activity = activity;
    }

    final void onResult(GradeBookListResponse response) {
        activity.response = response;
        // Clearing first makes a refresh replace the rows rather than append to them. A null book
        // list leaves the adapter empty, so the hint shows.
        activity.adapter.clear();
        if (response.gradeBooks != null) {
            activity.adapter.addAll(response.gradeBooks);
        }
        boolean empty = activity.adapter.isEmpty();
        activity.emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.container.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
