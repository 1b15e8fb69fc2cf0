/*
 * Opens the same screen as the link text, but from the empty-list hint. BookListCallback wires it
 * in, so it reaches the activity through that callback.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.questionBank.system.SystemQuestionBankActivity;

class GoQuestionBankEmptyClickListener implements View.OnClickListener {
    final BookListCallback callback;

    GoQuestionBankEmptyClickListener(BookListCallback bookListCallback) {
        callback = bookListCallback;
    }

    @Override
    public void onClick(View v) {
        SystemQuestionBankActivity.start(callback.activity.mActivity);
    }
}
