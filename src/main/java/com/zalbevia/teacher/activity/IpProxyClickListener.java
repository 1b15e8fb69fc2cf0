/*
 * Flips the stored CONFIG_IP_PROXY flag (read with default false) and calls loadSwitchStates so
 * the switch redraws from storage.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.util.StorageUtils;

class IpProxyClickListener implements View.OnClickListener {
    final SettingActivity activity;

    IpProxyClickListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Has no fast-click guard, so each tap toggles the value once.
        boolean  enableIpProxy = StorageUtils.getBoolean(activity, "com_tiantian_teacher_setting", "CONFIG_IP_PROXY", false);
        StorageUtils.putBoolean(activity, "com_tiantian_teacher_setting", "CONFIG_IP_PROXY", !enableIpProxy);
        activity.loadSwitchStates();
    }
}
