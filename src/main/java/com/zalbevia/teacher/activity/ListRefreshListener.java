package com.zalbevia.teacher.activity;

import com.zalbevia.view.pulllistview.PullListView;

/**
 * Pull-to-refresh loads the class homework again; the callback lists its student homework.
 */
class ListRefreshListener implements PullListView.PullRefreshListener {

    final StudentHwListActivity activity;
    final ListRefreshCallback callback;

    ListRefreshListener(StudentHwListActivity activity, ListRefreshCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        activity.networkManager.loadClassHwInfo(activity.homework.id, callback);
    }
}
