/*
 * Calls onBegin on the callback held by a ChivoxRecorderCallback when run, so that call can be
 * posted as a Runnable.
 */
package com.zalbevia.teacher.manager;

class NotifyBeginRunnable implements Runnable {
    final ChivoxEvalManager.ChivoxRecorderCallback uploadManagerHolder;

    NotifyBeginRunnable(ChivoxEvalManager.ChivoxRecorderCallback callback) {
        this.uploadManagerHolder = callback;
    }

    @Override
    public void run() {
        uploadManagerHolder.callback.onBegin();
    }
}
