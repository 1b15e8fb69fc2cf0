/*
 * Checked-change listener that writes hwConfig.play as 1 when checked and 2 when not;
 * TextColorCheckListener also writes this field, with 1 or 3.
 */
package com.zalbevia.teacher.activity;

import android.widget.CompoundButton;

class PlayModeListener implements CompoundButton.OnCheckedChangeListener {
    final HWSettingActivity activity;

    PlayModeListener(HWSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.hwConfig.play = 1;
        } else {
            activity.hwConfig.play = 2;
        }
    }
}
