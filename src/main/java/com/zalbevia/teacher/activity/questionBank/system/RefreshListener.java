package com.zalbevia.teacher.activity.questionBank.system;

class RefreshListener implements com.scwang.smartrefresh.layout.d.d_2 {

    final SystemQuestionBankActivity activity;

    RefreshListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Loads the page after the last one loaded.
        activity.loadNextPage();
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Passes false, unlike the filter change in TagClickListener, which passes true.
        activity.loadFirstPage(false);
    }
}
