/*
 * Permission callback that starts a voice recording once the record permission is granted.
 * Playback is stopped before recording, and the recording flag takes startRecording's result.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.PermissionHelper;

/**
 * Record权限的监听
 */
class HwMarkPermissionListener implements PermissionHelper.PermissionCallback {
    final HwMarkActivity activity;
    HwMarkPermissionListener(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // isLoading is set when the button is pressed and cleared on release, so a grant that
        // arrives after release starts nothing.
        if (activity.isLoading) {

            activity.mediaManager.stopPlayback();
            activity.isRecording = VoiceRecordManager.getInstance(activity)
                    .startRecording(activity.getRecordPath());

            // The record view and mic view appear only when recording really started, and the mic
            // view gets the limit callback.
            if(activity.isRecording) {
                activity.recordView.setVisibility(View.VISIBLE);
                /*
                开始录音后显示录音MIC视图
                 */
                activity.showMicView(activity.recordView, activity.mediaManager, new HwMarkMicCallback(this));
            }
        }
    }

    @Override
    public void onPermissionFailed(int requestCode) {
        // Do nothing
    }
}
