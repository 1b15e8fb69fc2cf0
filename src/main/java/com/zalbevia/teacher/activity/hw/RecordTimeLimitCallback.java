/*
 * Timeout listener passed to the mic view; when the recording time limit is reached it shows a
 * limit text and stops the recording on the adapter's current holder.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.activity.BaseActivity;

/**
 * Stops the recording when its time limit is reached.
 */
class RecordTimeLimitCallback implements BaseActivity.MicTimeoutListener {
    final RecordPermissionCallback parent;

    RecordTimeLimitCallback(final RecordPermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onRecordLimitReached() {
        parent.owner.activity.showText("录音时长最长五分钟");
        parent.owner.stopRecording(parent.owner.currentHolder);
    }
}
