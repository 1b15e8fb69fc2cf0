/*
 * Handles the record button once the camera permission result arrives. A grant acts as a three-way
 * toggle on RecordActivity: stop while recording, discard and reset once a take exists, otherwise
 * try to start. A denial shows a message asking for camera and microphone permission in settings.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.util.PermissionHelper;
import com.zalbevia.util.ViewUtils;

class RecordPermissionCallback implements PermissionHelper.PermissionCallback {
    final RecordButtonClickListener listener;

    RecordPermissionCallback(RecordButtonClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onPermissionGranted(int requestId) {
        // Taps that isFastClick flags are dropped before any state is read.
        if (ViewUtils.isFastClick())
            return;

        //正在录制时
        if (listener.activity.recording) {
            //停止录制
            listener.activity.stopRecording();
        }
        //已经录制时
        else if (listener.activity.recorded) {

            //删除临时文件
            listener.activity.deleteTempFiles();
            //重置录制状态
            listener.activity.resetRecordState();
        }
        //未开始录制时
        else {
            listener.activity.tryStartRecording();
        }
    }

    @Override
    public void onPermissionFailed(int requestId) {
        listener.activity.showText("请在设置中打开应用的录像和录音权限");
    }
}
