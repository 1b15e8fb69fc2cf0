/*
 * Starts UpdateInfoActivity, passing 2, from the fragment's host activity; GenderClickListener
 * opens the same screen with 3.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.UpdateInfoActivity;

/**
 * Opens the English name editor.
 */
class ForeignNameClickListener implements View.OnClickListener {

    final MyInfoFragment fragment;

    ForeignNameClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UpdateInfoActivity.start(fragment.getActivity(), 2);
    }
}
