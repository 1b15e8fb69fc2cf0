package com.zalbevia.teacher.fragment;

/**
 * Only a_ acts: it reloads organization teachers passing false. The other callback does nothing.
 */
class ExerciseRefreshListener implements com.scwang.smartrefresh.layout.d.d_2 {
    final TabExerciseFragment fragment;

    ExerciseRefreshListener(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {}

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        fragment.reloadClazzList(false);
    }
}
