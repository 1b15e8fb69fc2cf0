package com.zalbevia.teacher.fragment;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Polls the player from the timer thread and updates the seek bar and time on the handler's
 * thread while the video plays.
 */
class ProgressTask extends TimerTask {

    final LocalVideoFragment fragment;
    final Handler handler;

    ProgressTask(LocalVideoFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ProgressUpdate());
    }

    class ProgressUpdate implements Runnable {
        @Override
        public void run() {
            if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying()) {
                fragment.updateProgress();
            }
        }
    }
}
