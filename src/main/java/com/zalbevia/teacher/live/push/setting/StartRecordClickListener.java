/*
 * Shows a transparent loading overlay and asks the server to delete the current liveroom's record,
 * and StopRecordCallback hides the overlay. activity.liveroom must be set first.
 */
package com.zalbevia.teacher.live.push.setting;

import android.view.View;

import com.zalbevia.teacher.activity.LoadingStyle;

class StartRecordClickListener implements View.OnClickListener {
    final LiveSettingActivity activity;
    StartRecordClickListener(LiveSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        activity.networkManager.deleteLiveroomRecord(activity.liveroom.id,new StopRecordCallback(this));
    }
}
