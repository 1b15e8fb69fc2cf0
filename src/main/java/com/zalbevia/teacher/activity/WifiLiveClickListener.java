/*
 * Toggles the stored SETTING_WIFI_LIVE flag (read with default false) and redraws
 * SettingActivity's switches.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;

class WifiLiveClickListener implements View.OnClickListener {
    final SettingActivity activity;

    WifiLiveClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the IP proxy and video-cut toggles, this one drops taps that isFastClick flags,
        // so a quick double tap does not flip the flag back.
        if (ViewUtils.isFastClick()) return;
        boolean liveOutWifi = StorageUtils.getBoolean(activity, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE", false);
        StorageUtils.putBoolean(activity, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE", !liveOutWifi);
        activity.loadSwitchStates();
    }
}
