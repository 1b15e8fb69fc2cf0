/*
 * Connects the list's two gestures. Pull-down reloads the first page with reload set to false, so
 * the refresh header is closed instead of the overlay. Pull-up appends the next page.
 */
package com.zalbevia.teacher.fragment;

class HomeworkRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {


    HomeworkRefreshListener(ClassHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    ClassHomeworkFragment fragment;

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        fragment.loadMoreHomeworks();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        fragment.loadHomeworks(false);
    }
}
