/*
 * Retry action on the empty-list hint of AddLessonToBookActivity: it hides the hint and reloads
 * the books, reaching the activity through the callback that created it.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class RetryBookListClickListener implements View.OnClickListener {

    final AddLessonBookListCallback parent;

    RetryBookListClickListener(AddLessonBookListCallback addLessonBookListCallback) {
        this.parent = addLessonBookListCallback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.hideHintView();
        parent.activity.loadBooks();
    }
}
