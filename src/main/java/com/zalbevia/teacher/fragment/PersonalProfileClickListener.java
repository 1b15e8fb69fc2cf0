/*
 * Click handler that starts PersonalProfileActivity from the Me fragment's tab activity and passes
 * nothing else.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.PersonalProfileActivity;

/**
 * Opens the teacher's profile.
 */
class PersonalProfileClickListener implements View.OnClickListener {

    final MeFragment fragment;

    PersonalProfileClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PersonalProfileActivity.start(fragment.tabActivity);
    }
}
