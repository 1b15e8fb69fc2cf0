package com.zalbevia.teacher.activity.questionBank.system;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Book;

import java.util.List;

class BookAdapter extends com.c.a.a.a.a_2<Book, com.c.a.a.a.g> {

    final  SystemQuestionBankActivity activity;

    BookAdapter(SystemQuestionBankActivity activity, int layoutResId, List<Book> data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void a(com.c.a.a.a.g helper, Book item) {
        helper.a(R.id.iqs_title_tv, item.info);
        // The count label is built as "共" + count + "题". For example, 12 gives "共12题".
        helper.a(R.id.iqs_conut_tv, "共" + item.qbQuestionCount + "题");
    }
}
