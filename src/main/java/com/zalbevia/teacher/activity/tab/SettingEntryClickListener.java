/*
 * Opens the settings screen from the gear icon in the title bar, doing the same as the listener on
 * the profile-body icon.
 */
package com.zalbevia.teacher.activity.tab;

import android.view.View;

import com.zalbevia.teacher.activity.SettingActivity;

class SettingEntryClickListener implements View.OnClickListener {
    final TabMeFragment fragment;

    SettingEntryClickListener(final TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.launch(fragment.activity);
    }
}
