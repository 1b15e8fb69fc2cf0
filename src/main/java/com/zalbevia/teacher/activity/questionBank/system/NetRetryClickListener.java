package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class NetRetryClickListener implements View.OnClickListener {

    final BookListCallback2 parent;

    NetRetryClickListener(BookListCallback2 bookListCallback2) {
        this.parent = bookListCallback2;
    }

    @Override
    public void onClick(View view) {
        // Removes the network hint before requesting the book list again.
        parent.activity.hideHintView();
        parent.activity.loadBooks();
    }
}
