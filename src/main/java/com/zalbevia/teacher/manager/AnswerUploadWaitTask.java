/*
 * Waits for a known number of media uploads to finish, then posts AnswerUploadTask to the handler
 * so the judgement request is built and sent from that handler's thread. The semaphore is shared
 * with the uploads, which release one permit each. The other fields pass unchanged to
 * AnswerUploadTask.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.Semaphore;

class AnswerUploadWaitTask implements Runnable {
    final HomeworkManager.QbQuestionBatch manager;

    /**
     * The number of permits to wait for; if fewer releases arrive, run stays blocked and the post
     * never happens.
     */
    final int uploadCount;

    final Semaphore semaphore;

    final Handler handler;

    final HomeworkManager.ProgressListener callback;

    /**
     * The source of the names and lengths that AnswerUploadTask copies into fileNames and
     * mediaLengths.
     */
    final List mediaFiles;

    final List fileNames;

    final List mediaLengths;

    final AccountApiClient api;

    final List extras;

    AnswerUploadWaitTask(HomeworkManager.QbQuestionBatch manager, int uploadCount, Semaphore semaphore, Handler handler, List mediaFiles, List fileNames, List mediaLengths, HomeworkManager.ProgressListener callback, AccountApiClient api, List extras) {
        this.manager = manager;
        this.uploadCount = uploadCount;
        this.semaphore = semaphore;
        this.handler = handler;
        this.mediaFiles = mediaFiles;
        this.fileNames = fileNames;
        this.mediaLengths = mediaLengths;
        this.callback = callback;
        this.api = api;
        this.extras = extras;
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
                // An interrupted acquire prints its stack trace and the loop goes on, so that
                // iteration takes no permit.
                exception.printStackTrace();
            }
        }

        // The request is built on the handler's thread, not on the thread that did the waiting.
        handler.post(new AnswerUploadTask(this));
    }
}
