/*
 * Permission result for RecordButtonClickListener: a grant starts recording in that listener's
 * dialog, and a refusal does nothing, which leaves the dialog idle.
 */
package com.zalbevia.view;

import com.zalbevia.util.PermissionHelper;

class RecordPermissionCallback implements PermissionHelper.PermissionCallback {

    final RecordButtonClickListener parent;

    RecordPermissionCallback(RecordButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        parent.recordDialog.startRecording();
    }

    @Override
    public void onPermissionFailed(int requestCode) {

    }

}
