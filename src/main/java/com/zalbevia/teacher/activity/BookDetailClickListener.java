package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The no-network hint of the book detail: hides it and loads the book again.
 */
class BookDetailClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    BookDetailClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideHintView();
        activity.loadDetail();
    }
}
