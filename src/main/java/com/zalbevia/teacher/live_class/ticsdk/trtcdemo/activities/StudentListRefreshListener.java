/*
 * Pull-to-refresh reloads page 1 of the class list; load-more computes the next page from how many
 * classes are already held.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class StudentListRefreshListener implements OnRefreshLoadMoreListener {

    final SelectStudentActivity activity;

    StudentListRefreshListener(SelectStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pageSize 10 and 20 classes loaded, this requests page 3.
        int pageNum = activity.clazzes.size() / activity.pageSize + 1;
        activity.loadPage(pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.loadPage(1);
    }
}
