/*
 * Hands each click to MyInfoFragment.showBirthPicker and ignores the clicked view.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

/**
 * Opens the birthday picker.
 */
class BirthClickListener implements View.OnClickListener {

    final MyInfoFragment fragment;

    BirthClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showBirthPicker();
    }
}
