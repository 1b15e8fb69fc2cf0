/*
 * Tap handler that toggles the fullScreen flag and, with it, the visibility of the header and
 * footer.
 */
package com.zalbevia.view;

import android.view.View;

class VideoToggleListener implements View.OnClickListener {
    final VideoView video;

    VideoToggleListener(VideoView video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.pendingSeek = 0;
        video.fullScreen = !video.fullScreen;
        if (video.fullScreen) {
            // The UI timer restarts only when a player exists and is playing; the header is shown
            // through showHeaderIfUnlocked.
            if (
                    video.player != null
                            && video.player.getMediaPlayer().isPlaying()
                    ) {
                video.startUiTimer();
            }
            video.showFooter();
            video.showHeaderIfUnlocked();
        } else {
            video.hideFooter();
            video.hideHeader();
        }
    }
}
