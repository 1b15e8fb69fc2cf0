/*
 * Close handler that hides the video header and asks the hosting activity for portrait
 * orientation; the VideoView's context must be an Activity.
 */
package com.zalbevia.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

class VideoCloseListener implements View.OnClickListener {
    final VideoView video;

    VideoCloseListener(VideoView video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.headerView.setVisibility(View.GONE);
        ((Activity) video.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
