/*
 * Records the tapped book's id as selectedBookId, which AddConfirmClickListener later sends
 * together with the lesson ids.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbevia.teacher.response.vo.Book;

class BookSelectListener implements BaseQuickAdapter.OnItemClickListener {

    final AddLessonToBookActivity activity;

    BookSelectListener(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Book book = activity.books.get(position);
        activity.selectedBookId = book.id;
        // Every row is rebound, not only the tapped one, so any row that depends on selectedBookId
        // is redrawn, including the one picked before.
        baseQuickAdapter.notifyDataSetChanged();
    }
}
