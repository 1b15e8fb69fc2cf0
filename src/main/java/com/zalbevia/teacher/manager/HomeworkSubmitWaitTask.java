/*
 * Blocks until the shared semaphore has given one permit for each pending upload, then posts
 * HomeworkSubmitTask to the handler so the question-bank homework publish is sent from that
 * thread. Each field is set once in the constructor and read unchanged by HomeworkSubmitTask and
 * HomeworkSubmitCallback. Those two reach the shared processing flag, hasUploadError and the error
 * list through manager's owner.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.HwConfig;

import java.util.List;
import java.util.concurrent.Semaphore;

class HomeworkSubmitWaitTask implements java.lang.Runnable {
    final com.zalbevia.teacher.manager.HomeworkManager.QbQuestionBatch manager;

    /**
     * The number of releases to wait for; fewer releases leave run blocked, and extra releases
     * stay in the semaphore.
     */
    final int uploadCount;

    /**
     * Shared with the uploads, each of which releases one permit when it finishes.
     */
    final java.util.concurrent.Semaphore semaphore;

    final android.os.Handler handler;

    final com.zalbevia.teacher.manager.HomeworkManager.ProgressListener callback;

    /**
     * HomeworkSubmitTask sorts this list in place before sending it.
     */
    final List ids;
    final AccountApiClient api;
    final Homework homework;
    final Byte type;
    final List images;
    final List audios;
    final String title;
    final String content;
    final Integer version;
    /**
     * Supplies play, translate, showOther, publishTime and repeatPublish to the request.
     */
    final HwConfig config;
    final List tags;
    final Long deadline;

    @Override
    public void run() {
        // Block until every pending upload has released its permit
        for (int i = 0; i < this.uploadCount; i++) {
            try {
                // Needs uploadCount releases in total. With uploadCount 4, the fourth release
                // unblocks the last acquire. With 0, the task posts at once.
                this.semaphore.acquire();
            } catch (InterruptedException exception) {
                // The interrupt is printed and the loop moves on, so this iteration ends without
                // taking a permit.
                exception.printStackTrace();
            }
        }

        // The request is built on the handler's thread rather than on the thread that waited.
        this.handler.post(new HomeworkSubmitTask(this));
    }

    HomeworkSubmitWaitTask(HomeworkManager.QbQuestionBatch manager, int uploadCount, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, List ids, AccountApiClient api, Homework homework, Byte type, List images, List audios, String title, String content, Integer version, HwConfig config, List tags, Long deadline) {
        this.manager = manager;
        this.uploadCount = uploadCount;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.ids = ids;
        this.api = api;
        this.homework = homework;
        this.type = type;
        this.images = images;
        this.audios = audios;
        this.title = title;
        this.content = content;
        this.version = version;
        this.config = config;
        this.tags = tags;
        this.deadline = deadline;
    }
}
