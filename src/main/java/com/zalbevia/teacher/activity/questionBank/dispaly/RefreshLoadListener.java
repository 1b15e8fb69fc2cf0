package com.zalbevia.teacher.activity.questionBank.dispaly;

class RefreshLoadListener implements com.scwang.smartrefresh.layout.d.d_2 {

    final MyQuestionListActivity activity;

    RefreshLoadListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshlayout) {
        activity.loadMore();
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // This path reloads with loadData(false), whereas the reload and delete paths pass true.
        activity.loadData(false);
    }
}
