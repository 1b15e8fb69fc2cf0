/*
 * Waits on a background thread until count permits are released, then posts a
 * RequestResultRunnable so the plain ResponseListener hears on the handler's thread whether any
 * counted request set the owner's error flag.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.network.ResponseListener;

import java.util.concurrent.Semaphore;

class RequestCountWaiter implements Runnable {
    final HomeworkManager owner;
    final int count;
    final Semaphore semaphore;
    final Handler handler;
    final ResponseListener callback;

    RequestCountWaiter(HomeworkManager owner, int count, Semaphore semaphore, Handler handler, ResponseListener callback) {
        this.owner = owner;
        this.count = count;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception from acquire is ignored and that permit is counted as taken; with count 0
        // the result is posted at once.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (Exception e) {
            }
        }
        handler.post(new RequestResultRunnable(this));
    }
}
