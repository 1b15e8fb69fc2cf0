package com.zalbevia.teacher.activity.questionBank.system;

import android.util.Log;

class LoadMoreListener implements com.scwang.smartrefresh.layout.d.d_2 {

    final AddLessonToBookActivity activity;

    LoadMoreListener(AddLessonToBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        Log.d("onLoadMore", "start");
        activity.loadMoreBooks();
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.j refreshLayout) {

    }
}
