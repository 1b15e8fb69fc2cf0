/*
 * Flips the stored CONFIG_HTTPS setting and redraws SettingActivity's switches.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.util.StorageUtils;

class HttpsToggleClickListener implements View.OnClickListener {

    final SettingActivity activity;

    HttpsToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reads the current value, which defaults to false when unset, and writes its negation, so
        // the first tap stores true.
        StorageUtils.putBoolean(activity, "com_tiantian_teacher_setting", "CONFIG_HTTPS", !StorageUtils.getBoolean(activity, "com_tiantian_teacher_setting", "CONFIG_HTTPS", false));
        // Reloading makes the switch show the value just written.
        activity.loadSwitchStates();
    }

}
