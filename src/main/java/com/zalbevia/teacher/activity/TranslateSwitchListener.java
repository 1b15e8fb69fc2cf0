/*
 * Switch listener in HWSettingActivity that stores 2 in hwConfig.translate when checked and 1 when
 * unchecked, the opposite mapping from ShowOtherSwitchListener's showOther.
 */
package com.zalbevia.teacher.activity;

import android.widget.CompoundButton;

class TranslateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HWSettingActivity activity;

    TranslateSwitchListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            activity.hwConfig.translate = 2;
        } else {
            activity.hwConfig.translate = 1;
        }
    }
}
