/*
 * Gives the refresh layout a listener with empty handlers. UnitQuestionListActivity also turns off
 * both refresh and load-more, so neither handler has work.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class PreviewRefreshListener implements OnRefreshLoadMoreListener {
    final UnitQuestionListActivity activity;
    PreviewRefreshListener(UnitQuestionListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }
}
