/*
 * Connects the pull-to-refresh layout of SystemQuestionBankActivity to paging: a pull-down reloads
 * the first page with false, and a pull-up asks for the next page.
 */
package com.zalbevia.teacher.activity.questionBank.system;

class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final SystemQuestionBankActivity activity;

    RefreshListener(SystemQuestionBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadNextPage();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadFirstPage(false);
    }
}
