package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog;

/**
 * Routes one refresh-layout callback to loadMore and the other to refresh, which restarts at page
 * 1.
 */
class PptRefreshListener implements com.scwang.smartrefresh.layout.d.d_2 {

    final PptSelectDialog owner;

    PptRefreshListener(PptSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        owner.loadMore();
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        owner.refresh();
    }
}
