package com.zalbevia.teacher.fragment;

/**
 * Only onRefresh acts: it reloads organization teachers passing false. The other callback does
 * nothing.
 */
class ExerciseRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final TabExerciseFragment fragment;

    ExerciseRefreshListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {}

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.reloadClazzList(false);
    }
}
