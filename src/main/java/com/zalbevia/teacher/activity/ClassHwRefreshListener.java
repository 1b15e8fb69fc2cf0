/*
 * Refresh listener of the class homework list. It reloads the first page, whose result replaces
 * the listed homework.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.view.PinnedSectionListView;

class ClassHwRefreshListener implements PinnedSectionListView.RefreshListener {

    final ClassHwListActivity activity;

    ClassHwRefreshListener(ClassHwListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }
}
