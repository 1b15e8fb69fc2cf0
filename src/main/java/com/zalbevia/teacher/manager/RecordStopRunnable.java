/*
 * Runs on the thread started by VoiceRecordManager.finishRecording and asks the shared
 * AudioPlayerManager to finish recording. It keeps the handler and listener so that the result
 * returns on the handler's thread.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.listener.StateListener;

class RecordStopRunnable implements Runnable {
    final VoiceRecordManager controller;
    final Handler handler;
    final StateListener listener;

    RecordStopRunnable(VoiceRecordManager controller, Handler handler, StateListener listener) {
        this.controller = controller;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.controller.engine.finishRecording(new RecordFinishCallbackImpl(this));
    }
}
