/*
 * Press-and-release handler for a RecordView's GestureTextView. Press asks the host activity,
 * which must be a BaseActivity, for the audio permission. Release calls processRecord in mode 0
 * and stopAll in any other mode.
 */
package com.zalbevia.view;

import com.zalbevia.teacher.activity.BaseActivity;

class RecordGestureListener implements GestureTextView.GestureListener {

    final RecordView recordView;

    RecordGestureListener(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onPress() {
        ((BaseActivity) recordView.getContext()).getRecordAudioPermission(new RecordPermissionGrantedCallback(RecordGestureListener.this));
    }

    @Override
    public void onRelease() {
        if (recordView.mode == 0) {
            recordView.processRecord();
        } else {
            recordView.stopAll();
        }
    }

}
