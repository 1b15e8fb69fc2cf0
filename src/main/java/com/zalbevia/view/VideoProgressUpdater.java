/*
 * Runs when the position passes the range end: a circular video seeks back to rangeStart;
 * otherwise playback pauses and the play button is unselected.
 */
package com.zalbevia.view;

class VideoProgressUpdater implements Runnable {
    final VideoProgressTask task;

    VideoProgressUpdater(VideoProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.video.circular) {
            task.video.seekTo(task.video.rangeStart);
        } else {
            task.video.pause();
            task.video.playButton.setSelected(false);
        }
    }
}
