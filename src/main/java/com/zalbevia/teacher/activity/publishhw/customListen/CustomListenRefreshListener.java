package com.zalbevia.teacher.activity.publishhw.customListen;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

/**
 * Bridges the refresh layout's two callbacks: a pull-down (a_) reloads the first page, a load-more
 * (a) appends the next.
 */
class CustomListenRefreshListener implements d_2 {
    final AlbumDetailActivity activity;

    CustomListenRefreshListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j refreshLayout) {
        activity.loadNextPage();
    }

    @Override
    public void a_(j refreshLayout) {
        activity.loadFirstPage();
    }
}
