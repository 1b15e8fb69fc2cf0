/*
 * Binds each book row to its title and marks its check icon selected when the book's id equals the
 * activity's selectedBookId.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Book;

import java.util.List;

class BookSelectAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    final AddLessonToBookActivity activity;

    BookSelectAdapter(AddLessonToBookActivity activity, int layoutResId, List data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.isbl_title_tv, item.info);
        // The selection is read from the activity on every bind, so a new selectedBookId shows
        // only after the adapter is notified.
        helper.getView(R.id.isbl_check_iv).setSelected(item.id == activity.selectedBookId);
    }
}
