package com.zalbevia.teacher.activity;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Recording tick of RecordVideoActivity. It runs on the Timer thread, so it only posts the
 * duration update through the handler.
 */
class VideoDurationTimerTask extends TimerTask {
    final RecordVideoActivity activity;
    final Handler handler;

    VideoDurationTimerTask(RecordVideoActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new VideoDurationUpdater(this));
    }
}
