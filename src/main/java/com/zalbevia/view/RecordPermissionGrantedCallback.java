/*
 * Permission result for a RecordView press: on a grant in mode 0 it calls submitRecord, and a
 * refusal does nothing.
 */
package com.zalbevia.view;

import com.blankj.utilcode.util.FileUtils;
import com.zalbevia.util.PermissionHelper;

class RecordPermissionGrantedCallback implements PermissionHelper.PermissionCallback {

    final RecordGestureListener parent;

    RecordPermissionGrantedCallback(RecordGestureListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (parent.recordView.mode == 0) {
            parent.recordView.submitRecord();
        } else {
            // In modes other than 0, an existing file at audioPath makes the record callback
            // restart recognition, and a missing file calls stopRecording instead.
            if (FileUtils.isFileExists(parent.recordView.audioPath)) {
                parent.recordView.recordCallback.onRestartRecognize();
            } else {
                parent.recordView.stopRecording();
            }
        }
    }

    @Override
    public void onPermissionFailed(int requestCode) {

    }

}
