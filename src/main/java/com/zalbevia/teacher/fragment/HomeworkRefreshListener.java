package com.zalbevia.teacher.fragment;

/**
 * One callback appends the next page. The other reloads the first page with reload false, so no
 * overlay appears.
 */
class HomeworkRefreshListener implements com.scwang.smartrefresh.layout.d.d_2 {


    HomeworkRefreshListener(ClassHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    ClassHomeworkFragment fragment;

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshlayout) {
        fragment.loadMoreHomeworks();
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshlayout) {
        fragment.loadHomeworks(false);
    }
}
