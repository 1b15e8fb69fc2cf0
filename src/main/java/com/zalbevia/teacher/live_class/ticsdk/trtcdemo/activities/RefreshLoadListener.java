/*
 * Maps the classroom list's pull-to-refresh to page 1 and its load-more to the page after the
 * items already loaded.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class RefreshLoadListener implements OnRefreshLoadMoreListener {
    final LiveClassRoomListActivity activity;

    RefreshLoadListener(LiveClassRoomListActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        this.activity.loadPage(1);
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses integer division of loaded items by page size. With pageSize 10, 20 items give page
        // 3, and 25 items also give page 3.
        int nextPage = this.activity.classrooms.size() / this.activity.pageSize + 1;
        this.activity.loadPage(nextPage);
    }
}
