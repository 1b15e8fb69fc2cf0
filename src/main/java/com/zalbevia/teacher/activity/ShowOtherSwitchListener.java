/*
 * Switch listener in HWSettingActivity that stores 1 in hwConfig.showOther when checked and 2 when
 * unchecked, the reverse of TranslateSwitchListener's mapping for translate.
 */
package com.zalbevia.teacher.activity;

import android.widget.CompoundButton;

class ShowOtherSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HWSettingActivity activity;

    ShowOtherSwitchListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            activity.hwConfig.showOther = 1;
        } else {
            activity.hwConfig.showOther = 2;
        }
    }
}
