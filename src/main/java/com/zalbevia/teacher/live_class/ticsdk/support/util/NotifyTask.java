/*
 * Runnable that defers a listener call: run passes the payload's first, second and third values to
 * callback.onNotify on whatever thread executes the task.
 */
package com.zalbevia.teacher.live_class.ticsdk.support.util;

class NotifyTask implements Runnable {

    final CallbackHolder.Target owner;
    final CallbackHolder.Listener callback;
    final CallbackHolder.Payload payload;

    NotifyTask(CallbackHolder.Target owner, CallbackHolder.Listener callback, CallbackHolder.Payload payload) {
        this.owner = owner;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public void run() {
        callback.onNotify(payload.first, payload.second, payload.third);
    }
}
