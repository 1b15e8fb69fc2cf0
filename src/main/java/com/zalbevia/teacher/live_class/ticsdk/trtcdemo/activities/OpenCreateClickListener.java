/*
 * Starts LiveClassCreateActivity from the classroom list screen, using the list activity's
 * mActivity as the launching context.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

class OpenCreateClickListener implements View.OnClickListener {
    final LiveClassRoomListActivity activity;

    OpenCreateClickListener(LiveClassRoomListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        LiveClassCreateActivity.start(this.activity.mActivity);
    }
}
