package com.zalbevia.teacher.activity;

import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares the student's work with a WeChat friend, then closes the share panel.
 */
class WxFriendsShareListener implements View.OnClickListener {

    final StudentHwCoverActivity activity;
    final IWXAPI api;

    WxFriendsShareListener(StudentHwCoverActivity activity, IWXAPI api) {
        this.activity = activity;
        this.api = api;
    }

    @Override
    public void onClick(View v) {
        activity.shareHwToWxFriends(activity.studentHomework.id);
        activity.dismissShareDialog();
    }
}
