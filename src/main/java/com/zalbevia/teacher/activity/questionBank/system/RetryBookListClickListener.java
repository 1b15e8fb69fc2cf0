package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class RetryBookListClickListener implements View.OnClickListener {

    final BookListCallback2 parent;

    RetryBookListClickListener(BookListCallback2 bookListCallback2) {
        this.parent = bookListCallback2;
    }

    @Override
    public void onClick(View view) {
        // Removes the empty-list hint before reloading, so the loading state is not covered.
        parent.activity.hideHintView();
        parent.activity.loadBooks();
    }
}
