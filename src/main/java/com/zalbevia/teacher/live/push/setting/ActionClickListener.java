/*
 * Click handler that does nothing but ask the owning LiveSettingActivity to refresh its confirm
 * button state.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final LiveSettingActivity activity;
    ActionClickListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshConfirmButton();
    }
}
