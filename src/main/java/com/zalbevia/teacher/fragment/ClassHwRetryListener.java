package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * The no-network hint: hides it and loads the homework home again.
 */
class ClassHwRetryListener implements View.OnClickListener {

    final ClassHwListFragment fragment;

    ClassHwRetryListener(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideHintView(fragment.hintView);
        fragment.refreshList();
    }
}
