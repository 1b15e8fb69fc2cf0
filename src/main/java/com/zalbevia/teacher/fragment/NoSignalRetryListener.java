package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * The no-signal view: the list comes back and is loaded again.
 */
class NoSignalRetryListener implements View.OnClickListener {

    final MyClassFragment fragment;

    NoSignalRetryListener(MyClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        fragment.listContainer.setVisibility(View.VISIBLE);
        fragment.listView.startRefresh();
    }
}
