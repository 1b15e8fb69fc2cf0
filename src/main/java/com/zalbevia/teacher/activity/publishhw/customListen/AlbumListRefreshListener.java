package com.zalbevia.teacher.activity.publishhw.customListen;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Refresh listener for the album list. onRefresh calls loadLessons(), and onLoadMore does nothing.
 */
class AlbumListRefreshListener implements OnRefreshLoadMoreListener {
    final MyAlbumListActivity activity;
    AlbumListRefreshListener(MyAlbumListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        activity.loadLessons();
    }
}
