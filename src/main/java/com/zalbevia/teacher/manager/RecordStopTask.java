/*
 * Background step of RecordManager.stopRecording that asks the engine to finish and report through
 * RecordStopCallback.
 */
package com.zalbevia.teacher.manager;

class RecordStopTask implements Runnable {

    final RecordManager manager;

    RecordStopTask(RecordManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.engine.finishRecording(new RecordStopCallback(this));
    }

}
