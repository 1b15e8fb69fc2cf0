/*
 * Starts a voice recording on RejectActivity after audio permission is granted. It starts only
 * while activity.ready is true, a flag that RecordTouchListener sets on ACTION_DOWN.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.PermissionHelper;

class AudioPermissionCallback implements PermissionHelper.PermissionCallback {
    final RejectActivity activity;

    AudioPermissionCallback(RejectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(int i) {
        if (activity.ready) {
            //开始录音
            activity.recording = VoiceRecordManager.getInstance(activity).startRecording(activity.audioFilePath);
            // recording keeps the boolean returned by startRecording. The record view, the mic
            // view and the time-limit callback are set up only when the start succeeded.
            if (activity.recording) {
                activity.recordView.setVisibility(View.VISIBLE);
                activity.showMicView(activity.recordView, activity.recordManager, new RecordLimitCallback(this));
            }
        }
    }

    /**
     * A denial is ignored: no message is shown and recording stays unchanged.
     */
    @Override
    public void onPermissionFailed(int i) {

    }
}
