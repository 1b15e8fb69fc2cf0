/*
 * Bridges the pull-to-refresh and load-more gestures of the refresh layout to PptSelectDialog's
 * refresh and loadMore.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

class PptRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final PptSelectDialog owner;

    PptRefreshListener(PptSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        owner.loadMore();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        owner.refresh();
    }
}
