/*
 * Runnable posted by the mic callback that shows the five-minute recording limit notice on the
 * marking activity.
 */
package com.zalbevia.teacher.activity.hw;

class HwMarkShowTextRunnable implements Runnable {
    final HwMarkMicCallback micCallback;
    HwMarkShowTextRunnable(HwMarkMicCallback micCallback) {
        this.micCallback = micCallback;
    }

    @Override
    public void run() {
        micCallback.permissionListener.activity.showText("录音时长最长五分钟");
    }
}
