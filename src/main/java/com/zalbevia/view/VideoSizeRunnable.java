/*
 * Calls setRatioByDatum with 10 when the video's width-to-height ratio is at least the view's,
 * else with 11. For example, a 16:9 video (1.78) in a 1080x1920 view (0.56) gives 10. Unknown
 * sizes of 0 skip the call.
 */
package com.zalbevia.view;

class VideoSizeRunnable implements Runnable {
    final VideoView video;

    VideoSizeRunnable(VideoView video) {
        this.video = video;
    }

    @Override
    public void run() {
        if (video.lastX > 0 && video.lastY > 0) {
            if (video.lastX / video.lastY >= video.getMeasuredWidth() * 1.0f / video.getMeasuredHeight()) {
                video.setRatioByDatum(10, video.lastX, video.lastY);
            } else {
                video.setRatioByDatum(11, video.lastX, video.lastY);
            }
        }
    }
}
