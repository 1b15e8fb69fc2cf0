/*
 * Holds the new and previous topic and the upload results for a topic update. When run, it blocks
 * until the shared semaphore has given one permit per pending upload, then posts TopicSubmitTask
 * to the handler. The task and TopicDetailCallback read these fields and the manager's processing
 * flag, hasUploadError and error list.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.Topic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

class TopicSubmitWaitTask implements Runnable {
    final HomeworkManager manager;

    /**
     * If fewer releases than this arrive, run stays blocked and the update is never sent.
     */
    final int uploadCount;

    /**
     * Each upload releases one permit when it finishes.
     */
    final Semaphore semaphore;

    final Handler handler;

    final HomeworkManager.ProgressListener callback;

    final AccountApiClient api;
    /**
     * Sent together with previousTopic, so the request carries both the new and the earlier state.
     */
    final Topic topic;
    final Topic previousTopic;
    /**
     * Passed unchanged to updateTopicDetail together with names and paths.
     */
    final ArrayList ids;
    final ArrayList names;
    final ArrayList paths;
    final HashMap params;

    TopicSubmitWaitTask(HomeworkManager manager, int uploadCount, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, AccountApiClient api, Topic topic, Topic previousTopic, ArrayList ids, ArrayList names, ArrayList paths, HashMap params) {
        this.manager = manager;
        this.uploadCount = uploadCount;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.api = api;
        this.topic = topic;
        this.previousTopic = previousTopic;
        this.ids = ids;
        this.names = names;
        this.paths = paths;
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
                // The interrupt is printed and the loop moves on, so that iteration takes no
                // permit.
                exception.printStackTrace();
            }
        }

        // The update request is built on the handler's thread, not on the waiting thread.
        handler.post(new TopicSubmitTask(this));
    }
}
