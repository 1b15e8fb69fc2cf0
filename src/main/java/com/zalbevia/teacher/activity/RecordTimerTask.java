/*
 * Timer task for the recording clock. Each tick only posts a RecordTimerUpdater to the given
 * handler, so every view change runs on that handler's thread.
 */
package com.zalbevia.teacher.activity;

import android.os.Handler;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask{
    final RecordActivity activity;
    final Handler handler;

    RecordTimerTask(RecordActivity activity1,Handler handler){
        activity = activity1;
        this.handler = handler;
    }
    @Override
    public void run() {
        handler.post(new RecordTimerUpdater(this));
    }
}
