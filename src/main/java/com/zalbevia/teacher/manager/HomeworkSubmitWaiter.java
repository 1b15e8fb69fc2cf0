/*
 * Background step that blocks until count permits are released on the shared semaphore, one per
 * upload for the homework, and then posts a HomeworkSubmitRunnable to the handler. The scores,
 * topic and question ids, title, description, config, classes and deadline are only carried here
 * for that runnable to read. The owner and callback are shared with the listener that ends the
 * request.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.HwConfig;

import java.util.List;
import java.util.concurrent.Semaphore;

class HomeworkSubmitWaiter implements Runnable {
    final HomeworkManager owner;
    final int count;
    final Semaphore semaphore;
    final Handler handler;
    final HomeworkManager.ProgressListener callback;
    /**
     * Raw list that HomeworkSubmitRunnable sorts in place before publishing, so it must be
     * mutable.
     */
    final List scores;
    final AccountApiClient uploader;
    final Homework homework;
    final Byte mode;
    final List topicIds;
    final List questionIds;
    final String title;
    final String hwDesc;
    final Integer fullScore;
    /**
     * The runnable reads play counts, flags, publish time and repeat setting from this config, so
     * it must be non-null.
     */
    final HwConfig config;
    final List classIds;
    final Long deadline;

    HomeworkSubmitWaiter(HomeworkManager owner, int count, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, List scores, AccountApiClient uploader, Homework homework, Byte mode, List topicIds, List questionIds, String title, String hwDesc, Integer fullScore, HwConfig config, List classIds, Long deadline) {
        this.owner = owner;
        this.count = count;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.scores = scores;
        this.uploader = uploader;
        this.homework = homework;
        this.mode = mode;
        this.topicIds = topicIds;
        this.questionIds = questionIds;
        this.title = title;
        this.hwDesc = hwDesc;
        this.fullScore = fullScore;
        this.config = config;
        this.classIds = classIds;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        // With count 5 the loop ends only after five releases; with count 0 it posts at once. An
        // interrupted acquire is printed and still counted.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Posting moves the publish request and the callback onto the handler's thread.
        handler.post(new HomeworkSubmitRunnable(this));
    }
}
