/*
 * Click handler that launches SettingActivity from the Me fragment's tab activity and passes
 * nothing else.
 */
package com.zalbevia.teacher.fragment;

import android.view.View;

import com.zalbevia.teacher.activity.SettingActivity;

/**
 * Opens the settings.
 */
class SettingClickListener implements View.OnClickListener {

    final MeFragment fragment;

    SettingClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.launch(fragment.tabActivity);
    }
}
