/*
 * Waits for the shared semaphore to give one permit per pending upload. It then posts
 * ListSubmitTask, so the batch topic request goes out from the handler's thread with the ids and
 * params held here.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

class ListSubmitWaitTask implements Runnable {
    final HomeworkManager manager;

    /**
     * If fewer releases than this arrive, run stays blocked and ListSubmitTask is never posted.
     */
    final int uploadCount;

    /**
     * Each upload releases one permit when it finishes.
     */
    final Semaphore semaphore;

    final Handler handler;

    final HomeworkManager.ProgressListener callback;

    final AccountApiClient api;
    final List ids;
    final HashMap params;

    ListSubmitWaitTask(HomeworkManager manager, int uploadCount, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, AccountApiClient api, List ids, HashMap params) {
        this.manager = manager;
        this.uploadCount = uploadCount;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.api = api;
        this.ids = ids;
        this.params = params;
    }

    @Override
    public void run() {
        // Block until every pending upload has released its permit
        for (int i = 0; i < uploadCount; i++) {
            try {
                // Needs uploadCount releases in total. With uploadCount 0, the task posts
                // immediately.
                semaphore.acquire();
            } catch (InterruptedException exception) {
                // The interrupt is printed and the loop continues, so the interrupted iteration
                // takes no permit.
                exception.printStackTrace();
            }
        }

        // Hands the request work to the handler's thread.
        handler.post(new ListSubmitTask(this));
    }
}
