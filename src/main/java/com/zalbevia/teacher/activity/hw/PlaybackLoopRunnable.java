/*
 * Posted by PlaybackTimerTask, it keeps playback inside the current question's timeline by pausing
 * at its stop point.
 */
package com.zalbevia.teacher.activity.hw;

class PlaybackLoopRunnable implements Runnable {
    final PlaybackTimerTask timerTask;

    PlaybackLoopRunnable(PlaybackTimerTask playbackTimerTask) {
        this.timerTask = playbackTimerTask;
    }

    @Override
    public void run() {
        // Once playback passes the end of the question's timeline, pause and rewind to its start
        if (timerTask.activity.homeworkManager.getCurrentQuestion().timeline != null && timerTask.activity.videoView.player != null && timerTask.activity.videoView.player.getCurrentPosition() >= timerTask.activity.homeworkManager.getCurrentQuestion().timeline.stop) {
            timerTask.activity.videoView.pause();
            // Example: with timeline start 2000 and stop 5000, a position of 5010 pauses the video
            // and sets the resume point to 2000; a question without a timeline is never paused
            // here.
            timerTask.activity.videoView.resumePosition = timerTask.activity.homeworkManager.getCurrentQuestion().timeline.start;
        }
    }
}
