/*
 * Hides the hint view, shows a loading view and calls loadLessons on the book detail activity.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

class BookHintClickListener implements View.OnClickListener {
    final BookDetailActivity activity;
    BookHintClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.hideHintView();
        activity.showLoading(null);
        activity.loadLessons();
    }
}
