/*
 * Counterpart of ModeOneClickListener: sets the activity's showType to 12 and has it refresh the
 * display.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener {
    final LiveSettingActivity activity;
    ModeTwoClickListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showType = (byte) 12;
        activity.refreshShowType();
    }
}
