/*
 * Drives a repeating microphone-level update: each Timer tick posts a new RecordVolumeUpdater that
 * receives this task, so the work runs on the handler's thread. The fields hold the values
 * captured when the timer was set up.
 */
package com.zalbevia.teacher.activity;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.manager.AudioPlayerManager;

import java.util.TimerTask;

class MicLevelTimerTask extends TimerTask {
    final BaseActivity owner;
    final Handler handler;
    /**
     * Start time in milliseconds, fixed when the task is built.
     */
    final long startTimeMillis;
    final BaseActivity.MicTimeoutListener callback;
    final TextView textView;
    final AudioPlayerManager manager;
    final ImageView imageView;

    MicLevelTimerTask(BaseActivity owner, Handler handler, long startTimeMillis,
                        BaseActivity.MicTimeoutListener callback, TextView textView,
                        AudioPlayerManager manager, ImageView imageView) {
        this.owner = owner;
        this.handler = handler;
        this.startTimeMillis = startTimeMillis;
        this.callback = callback;
        this.textView = textView;
        this.manager = manager;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A new updater is created on every tick, so no runnable is shared between posts.
        handler.post(new RecordVolumeUpdater(this));
    }
}
