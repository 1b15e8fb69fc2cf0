/*
 * Pulling the list down reloads ClassHwListFragment's data through loadData.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class ClassHwListRefreshListener implements PullListView.PullRefreshListener {

    final ClassHwListFragment fragment;

    ClassHwListRefreshListener(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }
}
