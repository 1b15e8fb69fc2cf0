/*
 * Connects the class tab's refresh layout to the fragment. Pulling down reloads the full list with
 * false, so the load ends by finishing the refresh, and pulling up loads the next page.
 */
package com.zalbevia.teacher.fragment;

class ClazzRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final TabClazzFragment fragment;

    ClazzRefreshListener(TabClazzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadMoreClazz();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadClazzList(false);
    }
}
