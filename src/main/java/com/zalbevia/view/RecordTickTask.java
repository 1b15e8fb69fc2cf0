/*
 * Timer task that holds a RecordView, a Handler, the recording start time and two views. On each
 * tick it posts a MicLevelUpdater built from itself to the handler, so the view work moves off the
 * Timer's background thread.
 */
package com.zalbevia.view;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.TimerTask;

class RecordTickTask extends TimerTask {

    final RecordView recordView;
    final Handler handler;
    final long startTime;
    final TextView timeView;
    final ImageView iconView;

    RecordTickTask(RecordView recordView, Handler handler, long startTime, TextView timeLabel, ImageView iconView) {
        this.recordView = recordView;
        this.handler = handler;
        this.startTime = startTime;
        this.timeView = timeLabel;
        this.iconView = iconView;
    }

    @Override
    public void run() {
        handler.post(new MicLevelUpdater(RecordTickTask.this));
    }

}
