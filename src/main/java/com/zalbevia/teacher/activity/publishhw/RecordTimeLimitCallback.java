/*
 * When the microphone time limit fires, shows a message about the maximum length and finishes
 * recording on the holder stored when recording began.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.teacher.activity.BaseActivity;

class RecordTimeLimitCallback implements BaseActivity.MicTimeoutListener {
    final MixPublishActivity.RecordAdapter adapter;

    RecordTimeLimitCallback(MixPublishActivity.RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRecordLimitReached() {
        adapter.activity.showText("录音时长最长五分钟");
        adapter.finishRecording(adapter.holder);
    }
}
