package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.HwConfig;

import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Holds every argument publishHw needs while count uploads finish. Once every permit is taken, it
 * posts the publish step to the handler.
 */
class HomeworkSubmitWaiter implements Runnable {
    final HomeworkManager owner;
    final int count;
    final Semaphore semaphore;
    final Handler handler;
    final HomeworkManager.ProgressListener callback;
    final List scores;
    final AccountApiClient uploader;
    final Homework homework;
    final Byte type;
    final List list1;
    final List list2;
    final String name;
    final String title;
    final Integer integer;
    final HwConfig config;
    final List list3;
    final Long longValue;

    HomeworkSubmitWaiter(HomeworkManager owner, int count, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, List scores, AccountApiClient uploader, Homework homework, Byte type, List list1, List list2, String name, String title, Integer integer, HwConfig config, List list3, Long longValue) {
        this.owner = owner;
        this.count = count;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.scores = scores;
        this.uploader = uploader;
        this.homework = homework;
        this.type = type;
        this.list1 = list1;
        this.list2 = list2;
        this.name = name;
        this.title = title;
        this.integer = integer;
        this.config = config;
        this.list3 = list3;
        this.longValue = longValue;
    }

    @Override
    public void run() {
        // One acquire per upload. Uploads release on both success and failure, so this ends after
        // all of them have finished.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Posted so that sorting scores, the publish request and the callback all run on the
        // handler's thread.
        handler.post(new HomeworkSubmitRunnable(this));
    }
}
