package com.zalbevia.teacher.live.push.setting;

import android.view.View;

/**
 * Same as ActionClickListener: a click only refreshes the confirm button.
 */
class AltActionClickListener implements View.OnClickListener {
    final LiveSettingActivity activity;
    AltActionClickListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshConfirmButton();
    }
}
