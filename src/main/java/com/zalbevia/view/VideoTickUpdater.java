/*
 * Handler-side tick that refreshes the progress display and posts the current position event.
 */
package com.zalbevia.view;

class VideoTickUpdater implements Runnable {
    final VideoProgressTask task;

    VideoTickUpdater(VideoProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.video.updateProgress();
        task.video.postPositionEvent();
    }
}
