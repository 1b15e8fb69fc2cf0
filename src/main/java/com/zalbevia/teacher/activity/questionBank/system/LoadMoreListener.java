/*
 * Connects the refresh layout of AddLessonToBookActivity to paging: a pull-up logs a debug line
 * and calls loadMoreBooks, and a pull-down does nothing here.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.util.Log;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final AddLessonToBookActivity activity;

    LoadMoreListener(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Log.d("onLoadMore", "start");
        activity.loadMoreBooks();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

    }
}
