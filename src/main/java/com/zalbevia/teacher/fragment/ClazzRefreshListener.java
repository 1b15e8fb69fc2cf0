package com.zalbevia.teacher.fragment;

/**
 * Two refresh-layout callbacks: one loads more classes, the other reloads the class list passing
 * false.
 */
class ClazzRefreshListener implements com.scwang.smartrefresh.layout.d.d_2 {
    final TabClazzFragment fragment;

    ClazzRefreshListener(TabClazzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        fragment.loadMoreClazz();
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        fragment.loadClazzList(false);
    }
}
