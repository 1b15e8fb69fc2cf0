/*
 * Hides the video footer and then the header; VideoHideTask posts it.
 */
package com.zalbevia.view;

class VideoHideRunnable implements Runnable {
    final VideoHideTask task;

    VideoHideRunnable(VideoHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.video.hideFooter();
        task.video.hideHeader();
    }
}
