/*
 * Opens SystemBookActivity for the tapped book, taking it from activity.books at the clicked
 * position, so that list must line up with the adapter's rows.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

class BookItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final SystemQuestionBankActivity activity;

    BookItemClickListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SystemBookActivity.start(activity.mActivity, activity.books.get(i));
    }
}
