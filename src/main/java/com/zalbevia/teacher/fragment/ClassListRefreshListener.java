/*
 * A pull-down refresh reloads ClassListFragment from its first page through loadFirstPage.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class ClassListRefreshListener implements PullListView.PullRefreshListener {

    final ClassListFragment fragment;

    ClassListRefreshListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
