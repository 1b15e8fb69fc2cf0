package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.HwConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Waits the same way as HomeworkSubmitWaiter, but once every permit is taken it posts
 * PublishHomeworkTask with this waiter. The fields hold that task's request arguments.
 */
class HomeworkSaveWaiter implements Runnable {

    final HomeworkManager owner;
    final int count;
    final Semaphore semaphore;
    final Handler handler;
    final HomeworkManager.ProgressListener callback;
    final AccountApiClient uploader;
    final Homework homework;
    final Byte type;
    final List list1;
    final String name;
    final String title;
    final List list2;
    final Map map;
    final Integer integer;
    final HwConfig config;
    final Long longValue;
    final List list3;

    HomeworkSaveWaiter(HomeworkManager owner, int count, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, AccountApiClient uploader, Homework homework, Byte type, List list1, String name, String title, List list2, Map map, Integer integer, HwConfig config, Long longValue, List list3) {
        this.owner = owner;
        this.count = count;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.uploader = uploader;
        this.homework = homework;
        this.type = type;
        this.list1 = list1;
        this.name = name;
        this.title = title;
        this.list2 = list2;
        this.map = map;
        this.integer = integer;
        this.config = config;
        this.longValue = longValue;
        this.list3 = list3;
    }

    @Override
    public void run() {
        // One acquire per upload. Uploads release on both success and failure, so this returns
        // once every upload has ended.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Posted so that PublishHomeworkTask runs on the handler's thread.
        handler.post(new PublishHomeworkTask(this));
    }
}
