/*
 * Permission callback for the answer-comment recorder. When record-audio permission is granted and
 * the record button is still held, it starts recording to the question's comment audio path and
 * stores in canRecord whether that started. On success it shows the mic view with a time-limit
 * listener chained to this object. A denied permission does nothing.
 */
package com.zalbevia.teacher.adapter.hwmix;

import com.zalbevia.teacher.manager.VoiceRecordManager;
import com.zalbevia.util.PermissionHelper;

class RecordPermissionListener implements PermissionHelper.PermissionCallback {
    /**
     * 父级监听器
     */
    final VoiceRecordTouchListener touchListener;

    /**
     * 构造器
     *
     * @param touchListener VoiceRecordTouchListener
     */
    RecordPermissionListener(VoiceRecordTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Permission can be granted after the finger has lifted; isRecordPressed, set by
        // VoiceRecordTouchListener, stops a recording from starting when nobody is holding the
        // button.
        if (touchListener.adapter.activity.isRecordPressed) {
            if (VoiceRecordManager.getInstance(touchListener.adapter.context).startRecording(touchListener.adapter.homeworkManager.getAnswerCommentAudioPath(touchListener.question))) {
                touchListener.adapter.activity.canRecord = true;
                touchListener.adapter.activity.showMicView(touchListener.adapter.activity.recordView, touchListener.adapter.audioRecordManager, new RecordTimeLimitListener(this));
            } else {
                touchListener.adapter.activity.canRecord = false;
            }
        }
    }

    @Override
    public void onPermissionFailed(int requestCode) {

    }
}
