/*
 * Retry action on the no-network hint of AddLessonToBookActivity; like the empty-list retry, it
 * hides the hint before calling loadBooks again.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class NetRetryClickListener implements View.OnClickListener {

    final AddLessonBookListCallback parent;

    NetRetryClickListener(AddLessonBookListCallback addLessonBookListCallback) {
        this.parent = addLessonBookListCallback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.hideHintView();
        parent.activity.loadBooks();
    }
}
