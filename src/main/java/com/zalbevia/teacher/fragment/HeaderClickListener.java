/*
 * Retry handler for StudentHwListFragment: it hides the fragment's hint view, then calls
 * startRefreshing on its list.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final StudentHwListFragment fragment;

    HeaderClickListener(StudentHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideView(fragment.hintView);
        fragment.listView.startRefreshing();
    }
}
