/*
 * Background step that waits until count permits are released on the shared semaphore, one per
 * upload started for the homework, and then posts a PublishHomeworkTask built from this object to
 * the handler. Its fields are only carried here for that task to read once every upload has
 * finished, so the task sees media names and lengths already filled in by the upload listeners.
 */
package com.zalbevia.teacher.manager;

import android.os.Handler;

import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.HwConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

class HomeworkSaveWaiter implements Runnable {

    /**
     * Shared manager whose error flag and error list the uploads write and the posted task reads.
     */
    final HomeworkManager owner;
    final int count;
    final Semaphore semaphore;
    final Handler handler;
    final HomeworkManager.ProgressListener callback;
    final AccountApiClient uploader;
    final Homework homework;
    final Byte mode;
    final List topics;
    final String title;
    final String hwDesc;
    final List audioNames;
    /**
     * Raw map of media file data, filled in by upload listeners before the permits are released.
     */
    final Map mediaFileDataMap;
    final Integer fullScore;
    final HwConfig config;
    final Long deadline;
    final List classIds;

    HomeworkSaveWaiter(HomeworkManager owner, int count, Semaphore semaphore, Handler handler, HomeworkManager.ProgressListener callback, AccountApiClient uploader, Homework homework, Byte mode, List topics, String title, String hwDesc, List audioNames, Map mediaFileDataMap, Integer fullScore, HwConfig config, Long deadline, List classIds) {
        this.owner = owner;
        this.count = count;
        this.semaphore = semaphore;
        this.handler = handler;
        this.callback = callback;
        this.uploader = uploader;
        this.homework = homework;
        this.mode = mode;
        this.topics = topics;
        this.title = title;
        this.hwDesc = hwDesc;
        this.audioNames = audioNames;
        this.mediaFileDataMap = mediaFileDataMap;
        this.fullScore = fullScore;
        this.config = config;
        this.deadline = deadline;
        this.classIds = classIds;
    }

    @Override
    public void run() {
        // With count 4 the loop returns only after four releases; with count 0 the task is posted
        // at once. An interrupted acquire is printed and still counted toward the total.
        for (int i = 0; i < count; i++) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Posting moves the publish step off this waiting thread onto the handler's thread.
        handler.post(new PublishHomeworkTask(this));
    }
}
