/*
 * Runs from the network-error hint. It hides the hint, shows a transparent loading overlay and
 * calls loadBooks, whose result goes to a new BookListCallback.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class RetryClickListener implements View.OnClickListener {
    final BookListCallback callback;

    RetryClickListener(BookListCallback bookListCallback) {
        callback = bookListCallback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.hideHintView();
        callback.activity.showLoading("", BaseActivity.STYLE_TRANSPARENT);
        callback.activity.loadBooks();
    }
}
