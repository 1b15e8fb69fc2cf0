/*
 * Toggles the stored CONFIG_VIDEOCUT_HANDWARE flag and reloads SettingActivity's switch states so
 * the screen shows the new value.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.util.StorageUtils;

class HardwareCutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    HardwareCutClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read-then-write flip with a default of false, so the first tap on a fresh store writes
        // true.
        boolean  enableHWCut = StorageUtils.getBoolean(activity, "com_tiantian_teacher_setting", "CONFIG_VIDEOCUT_HANDWARE", false);
        StorageUtils.putBoolean(activity, "com_tiantian_teacher_setting", "CONFIG_VIDEOCUT_HANDWARE", !enableHWCut);
        activity.loadSwitchStates();
    }
}
