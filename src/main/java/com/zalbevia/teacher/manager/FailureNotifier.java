/*
 * Runs on the main thread after audio conversion throws, reports a failure to the evaluation's
 * listener, then clears evaluating so another evaluation can start.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.RecordEvalError;

class FailureNotifier implements Runnable {

    final SaveResultTask task;

    FailureNotifier(SaveResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RecordEvalError e = new RecordEvalError((byte) 3, (byte) 2, "评测音频转码模块安装失败，请尝试重新安装APP");
        task.engineCallback.callback.onFailure(e);
        task.manager.evaluating = false;
    }

}
