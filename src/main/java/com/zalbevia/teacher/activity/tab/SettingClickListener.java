/*
 * Opens the settings screen from the gear icon in the profile body; the title bar icon uses an
 * identical listener.
 */
package com.zalbevia.teacher.activity.tab;

import android.view.View;

import com.zalbevia.teacher.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final TabMeFragment fragment;

    SettingClickListener(final TabMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.launch(fragment.activity);
    }
}
