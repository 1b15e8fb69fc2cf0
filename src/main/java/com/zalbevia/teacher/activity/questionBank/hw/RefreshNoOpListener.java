/*
 * Pull-to-refresh listener for the lesson selection screen whose onRefresh does nothing, so the
 * gesture starts no reload.
 */
package com.zalbevia.teacher.activity.questionBank.hw;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshNoOpListener implements OnRefreshListener {
    final QBSelectLessonActivity activity;

    RefreshNoOpListener(QBSelectLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // do nothing
    }
}
