/*
 * Runnable that RecordLimitCallback posts to show the five-minute recording limit message on
 * RejectActivity.
 */
package com.zalbevia.teacher.activity;

class RecordLimitToast implements Runnable {
    final RecordLimitCallback callback;

    RecordLimitToast(RecordLimitCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.permissionListener.activity.showText("录音时长最长五分钟");
    }
}
