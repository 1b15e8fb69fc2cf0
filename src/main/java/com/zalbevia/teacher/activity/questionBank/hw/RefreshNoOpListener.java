package com.zalbevia.teacher.activity.questionBank.hw;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.d.c_2;

class RefreshNoOpListener implements c_2 {
    final QBSelectLessonActivity activity;

    RefreshNoOpListener(QBSelectLessonActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so this callback reloads nothing on this screen.
     */
    @Override
    public void a_(j refreshLayout) {
        // do nothing
    }
}
