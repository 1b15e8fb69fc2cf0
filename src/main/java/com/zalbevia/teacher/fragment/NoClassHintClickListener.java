package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * The no-class hint: hides it and loads the classes again.
 */
class NoClassHintClickListener implements View.OnClickListener {

    final ClassHwListFragment fragment;

    NoClassHintClickListener(ClassHwListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideHintView(fragment.hintView);
        fragment.refreshList();
    }
}
