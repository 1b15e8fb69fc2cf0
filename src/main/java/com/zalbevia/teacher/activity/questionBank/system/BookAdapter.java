/*
 * Binds each book row of SystemQuestionBankActivity, taking the title from info and building a
 * count label from qbQuestionCount.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.vo.Book;

import java.util.List;

class BookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    final  SystemQuestionBankActivity activity;

    BookAdapter(SystemQuestionBankActivity activity, int layoutResId, List<Book> data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.iqs_title_tv, item.info);
        // The count is wrapped in fixed text before and after it, so a count of 12 gives 共12题.
        helper.setText(R.id.iqs_conut_tv, "共" + item.qbQuestionCount + "题");
    }
}
