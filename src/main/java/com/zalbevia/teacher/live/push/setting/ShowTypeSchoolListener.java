/*
 * Selects show type 16 from the bottom dialog; refreshShowType then hides the class list but keeps
 * the invite row.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

class ShowTypeSchoolListener implements View.OnClickListener {
    final LiveSettingActivity activity;

    ShowTypeSchoolListener(LiveSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.showType = (byte) 16;
        activity.refreshShowType();
    }
}
