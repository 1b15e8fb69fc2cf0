package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class BookItemClickListener implements com.c.a.a.a.a_2.b_2 {

    final SystemQuestionBankActivity activity;

    BookItemClickListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.c.a.a.a.a_2 baseQuickAdapter, View view, int i) {
        SystemBookActivity.start(activity.mActivity, activity.books.get(i));
    }
}
