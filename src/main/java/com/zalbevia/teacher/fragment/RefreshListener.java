/*
 * Pull-to-refresh handler for the class info list; each pull asks the fragment to load its classes
 * again.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class RefreshListener implements PullListView.PullRefreshListener {

    final ClassInfoListFragment fragment;

    RefreshListener(ClassInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadClasses();
    }
}
