/*
 * Binds each Book to one row of a BaseQuickAdapter list, putting the book's info text in the title
 * view and its question count, between a fixed prefix and suffix, in the count view.
 */
package com.zalbevia.teacher.question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Book;

import java.util.List;

public class BookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public BookAdapter(int layoutResId, List<Book> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.item_book_title,item.info);
        helper.setText(R.id.item_book_total_count,"共"+item.qbQuestionCount+"题");
    }
}
