/*
 * Click handler that starts UpdateInfoActivity from the fragment's host activity, with 0 as the
 * second argument.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.UpdateInfoActivity;

/**
 * Opens the name editor.
 */
class NameClickListener implements View.OnClickListener {

    final MyInfoFragment fragment;

    NameClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UpdateInfoActivity.start(fragment.getActivity(), 0);
    }
}
