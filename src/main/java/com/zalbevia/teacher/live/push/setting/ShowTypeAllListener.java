/*
 * Selects show type 20 from the bottom dialog; refreshShowType then hides both the class list and
 * the invite row.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

class ShowTypeAllListener implements View.OnClickListener {
    final LiveSettingActivity activity;

    ShowTypeAllListener(LiveSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.showType = (byte) 20;
        activity.refreshShowType();
    }
}
