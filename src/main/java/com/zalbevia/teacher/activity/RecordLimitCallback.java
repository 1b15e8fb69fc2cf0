/*
 * Called when the mic view's time limit is reached. It posts the limit message through the record
 * view and ends the voice recording.
 */
package com.zalbevia.teacher.activity;

class RecordLimitCallback implements BaseActivity.MicTimeoutListener {
    final AudioPermissionCallback permissionListener;

    RecordLimitCallback(AudioPermissionCallback permissionListener){
        this.permissionListener = permissionListener;
    }

    @Override
    public void onRecordLimitReached() {
        permissionListener.activity.recordView.post(new RecordLimitToast(this));
        //停止录音
        permissionListener.activity.finishRecording();
    }
}
