/*
 * Click handler that BookAdapter binds to one book. When the adapter is in mode 0, it opens
 * UnitQuestionListActivity for that book.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.response.vo.Book;

class BookClickListener implements View.OnClickListener {

    final BookAdapter owner;
    final Book book;

    BookClickListener(BookAdapter owner, Book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // The owner's mode is read when the click happens, not when the listener is built.
        if (owner.mode == 0) {
            UnitQuestionListActivity.start(owner.context, book);
        }

        if (owner.mode == 2) {

        }

    }

}
