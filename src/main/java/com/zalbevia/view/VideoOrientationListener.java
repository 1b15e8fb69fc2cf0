/*
 * Rotate-button handler that switches the hosting activity between landscape and portrait; it does
 * nothing while there is no player.
 */
package com.zalbevia.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

class VideoOrientationListener implements View.OnClickListener {
    final VideoView video;

    VideoOrientationListener(VideoView video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (video.player != null) {
            int currentOrientation = ((Activity) video.context).getRequestedOrientation();
            // 0 is SCREEN_ORIENTATION_LANDSCAPE; any other requested orientation, including
            // unspecified, switches to landscape.
            if (currentOrientation == 0) {
                ((Activity) (video.context)).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                ((Activity) (video.context)).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
