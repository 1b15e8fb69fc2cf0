package com.zalbevia.teacher.activity;

import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares the student's work to the WeChat timeline, then closes the share panel.
 */
class WxTimelineHwShareListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final IWXAPI api;

    WxTimelineHwShareListener(StudentHwCoverActivity activity, IWXAPI api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    public void onClick(View v) {
        activity.shareHwToWxTimeline(activity.studentHomework.id);
        activity.dismissShareDialog();
    }
}
