/*
 * Posts an elapsed-time check to a Handler on each Timer tick, so AdElapsedCheckRunnable touches
 * the activity on the handler's thread, not the Timer thread.
 */
package com.zalbevia.teacher.activity;

import android.os.Handler;

import java.util.TimerTask;

class AdTimerTask extends TimerTask {
    final AdActivity activity;
    final Handler handler;

    AdTimerTask(AdActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new AdElapsedCheckRunnable(this));
    }
}
