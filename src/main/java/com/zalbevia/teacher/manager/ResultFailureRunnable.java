/*
 * Posted by ConvertRunnable to the main thread when transcoding fails. It clears the evaluator's
 * evaluating flag before calling onFailure, so the callback can start a new evaluation.
 */
package com.zalbevia.teacher.manager;

import com.zalbevia.teacher.response.vo.RecordEvalError;

class ResultFailureRunnable implements Runnable {
    final RecordEvalError error;
    final ConvertRunnable task;

    ResultFailureRunnable(ConvertRunnable task, RecordEvalError error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.evaluator.evaluating = false;
        task.listener.evaluator.evalCallback.onFailure(error);
    }
}
