package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.PermissionHelper;

class RecordPermissionCallback implements PermissionHelper.PermissionCallback {
    final MixPublishActivity.RecordAdapter adapter;
    final MixPublishActivity.RecordAdapter.RecordViewHolder holder;

    RecordPermissionCallback(MixPublishActivity.RecordAdapter adapter, MixPublishActivity.RecordAdapter.RecordViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // isRecordPressed being false means the press already ended, so nothing starts.
        if (adapter.activity.isRecordPressed) {
            // isRecording is true only when startRecording succeeds, and only then is holder
            // kept for RecordTimeLimitCallback.
            adapter.activity.isRecording = VoiceRecordManager.getInstance(adapter.activity).startRecording(adapter.activity.homeworkManager.getPublishAudioPath());
            if (adapter.activity.isRecording) {
                adapter.showRecordView();
                adapter.holder = this.holder;
            }
        }
    }

    /**
     * On denial nothing changes.
     */
    @Override
    public void onPermissionFailed(int requestCode) {

    }
}
