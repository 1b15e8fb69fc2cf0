/*
 * Main-thread step that delivers the converted result to the listener, then clears evaluating.
 */
package com.zalbevia.teacher.manager;

class SuccessNotifier implements Runnable {

    final SaveResultTask task;

    SuccessNotifier(SaveResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.engineCallback.callback.onSuccess(task.result);
        task.manager.evaluating = false;
    }

}
