/*
 * Connects the refresh layout's gestures to the activity: pulling down calls loadData(false) and
 * pulling up calls loadMore.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

class RefreshLoadListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final MyQuestionListActivity activity;

    RefreshLoadListener(MyQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        activity.loadMore();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // A refresh passes false, while the reload button and the delete and sort replies pass
        // true.
        activity.loadData(false);
    }
}
