/*
 * Pull-to-refresh hook that reloads the first page; StudentExHwStatCallback binds that result by
 * replacing the list.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.view.pulllistview.PullListView;

class StudentExHwStatRefreshListener implements PullListView.PullRefreshListener {

    final StudentExHwStatActivity activity;

    StudentExHwStatRefreshListener(StudentExHwStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }

}
