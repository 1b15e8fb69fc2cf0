/*
 * Timer task for RecordAudioDialog that posts a RecordTimerUpdater to the dialog's main-looper
 * handler on each tick.
 */
package com.zalbevia.view;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {

    final RecordAudioDialog recordDialog;

    RecordTimerTask(RecordAudioDialog recordDialog) {
        this.recordDialog = recordDialog;
    }

    @Override
    public void run() {
        recordDialog.handler.post(new RecordTimerUpdater(RecordTimerTask.this));
    }

}
