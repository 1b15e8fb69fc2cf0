/*
 * Sets the activity's showType to 8 and has it refresh; ModeTwoClickListener does the same with
 * 12.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener {
    final LiveSettingActivity activity;
    ModeOneClickListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showType = (byte) 8;
        activity.refreshShowType();
    }
}
