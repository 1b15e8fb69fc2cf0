/*
 * The main-thread success step: clears evaluating first, so onSuccess may start another
 * evaluation, then passes the carried result to evalCallback.
 */
package com.zalbevia.teacher.manager;

class ResultSuccessRunnable implements Runnable {
    final ConvertRunnable task;

    ResultSuccessRunnable(ConvertRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.evaluator.evaluating = false;

        task.listener.evaluator.evalCallback.onSuccess(task.result);
    }
}
