/*
 * Handles the recording length limit. It posts a message runnable onto recordView, then ends
 * recording, reaching the activity through the stored permission listener.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.activity.BaseActivity;

/**
 * 批改页录音回调
 */
class HwMarkMicCallback implements BaseActivity.MicTimeoutListener {
    final HwMarkPermissionListener permissionListener;
    HwMarkMicCallback(HwMarkPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onRecordLimitReached() {
        // Posting defers the message to the UI queue, so it shows after finishRecording has
        // returned.
        permissionListener.activity.recordView.post(new HwMarkShowTextRunnable(this));
        permissionListener.activity.finishRecording();
    }
}
