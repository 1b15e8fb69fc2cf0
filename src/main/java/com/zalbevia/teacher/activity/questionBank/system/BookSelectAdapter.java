package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Book;

import java.util.List;

/**
 * Binds a book row. The check icon is selected only when the book's id equals the activity's
 * selectedBookId.
 */
class BookSelectAdapter extends com.c.a.a.a.a_2<Book, com.c.a.a.a.g> {

    final AddLessonToBookActivity activity;

    BookSelectAdapter(AddLessonToBookActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void a(com.c.a.a.a.g helper, Book item) {
        helper.a(R.id.isbl_title_tv, item.info);
        helper.d(R.id.isbl_check_iv).setSelected(item.id == activity.selectedBookId);
    }
}
