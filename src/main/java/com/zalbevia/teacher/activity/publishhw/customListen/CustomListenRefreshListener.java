package com.zalbevia.teacher.activity.publishhw.customListen;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

/**
 * Bridges the refresh layout's two callbacks: one reloads the first page, the other appends the
 * next.
 */
class CustomListenRefreshListener implements d_2 {
    final AlbumDetailActivity activity;

    CustomListenRefreshListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j refreshLayout) {
        activity.loadFirstPage();
    }

    @Override
    public void a_(j refreshLayout) {
        activity.loadNextPage();
    }
}
