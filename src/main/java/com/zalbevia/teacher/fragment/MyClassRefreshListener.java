/*
 * Pull-to-refresh handler for the class chat list; each pull asks the fragment to load its class
 * list again.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.view.pulllistview.PullListView;

class MyClassRefreshListener implements PullListView.PullRefreshListener {

    final MyClassFragment fragment;

    MyClassRefreshListener(MyClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadClassList();
    }
}
