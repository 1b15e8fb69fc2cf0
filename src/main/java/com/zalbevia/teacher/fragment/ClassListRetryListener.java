package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * The no-network hint: hides it and loads the classes again.
 */
class ClassListRetryListener implements View.OnClickListener {

    final ClassListFragment fragment;

    ClassListRetryListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideHintView(fragment.hintView);
        fragment.refreshList();
    }
}
