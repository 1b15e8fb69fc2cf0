/*
 * Starts UpdateInfoActivity, passing 3, from the host activity; the English name item opens the
 * same screen with 2.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.UpdateInfoActivity;

/**
 * Opens the gender editor.
 */
class GenderClickListener implements View.OnClickListener {

    final MyInfoFragment fragment;

    GenderClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UpdateInfoActivity.start(fragment.getActivity(), 3);
    }
}
