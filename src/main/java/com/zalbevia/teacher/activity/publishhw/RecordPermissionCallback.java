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
        // recordDone being false means the press already ended, so nothing starts.
        if (adapter.activity.recordDone) {
            // audioFinished is true only when startRecording succeeds, and only then is holder
            // kept for RecordTimeLimitCallback.
            adapter.activity.audioFinished = VoiceRecordManager.getInstance(adapter.activity).startRecording(adapter.activity.homeworkManager.getPublishAudioPath());
            if (adapter.activity.audioFinished) {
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
