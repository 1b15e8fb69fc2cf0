/*
 * Retry action on the lesson-load error hint: through the BookDetailCallback that created it, it
 * asks SystemBookActivity to load lessons again.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class RetryBookDetailClickListener implements View.OnClickListener {

    final BookDetailCallback parent;

    RetryBookDetailClickListener(BookDetailCallback bookDetailCallback) {
        this.parent = bookDetailCallback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.loadLessons();
    }
}
