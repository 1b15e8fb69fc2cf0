package com.zalbevia.teacher.question;

import com.c.a.a.a.g;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Book;

import java.util.List;

public class BookAdapter extends com.c.a.a.a.a_2<Book, g> {

    public BookAdapter(int layoutResId, List<Book> data){
        super(layoutResId,data);
    }

    @Override
    protected void a(g helper, Book item) {
        helper.a(R.id.item_book_title,item.info);
        // Count label, e.g. qbQuestionCount 12 gives "共12题".
        helper.a(R.id.item_book_total_count,"共"+item.qbQuestionCount+"题");
    }
}
