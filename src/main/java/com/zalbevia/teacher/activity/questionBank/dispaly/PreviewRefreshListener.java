package com.zalbevia.teacher.activity.questionBank.dispaly;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.d_2;

/**
 * Both callbacks do nothing, so the lesson list loads only once, in onCreate.
 */
class PreviewRefreshListener implements d_2 {
    final UnitQuestionListActivity activity;
    PreviewRefreshListener(UnitQuestionListActivity activity){
        this.activity=activity;
    }
    @Override
    public void a_(j refreshlayout) {

    }

    @Override
    public void a(j refreshlayout) {

    }
}
