/*
 * Dialog button listener that asks the activity for camera permission, passing itself and the
 * pressed button index to a RecordPermissionCallback.
 */
package com.zalbevia.util;

import android.content.DialogInterface;

import com.zalbevia.teacher.activity.BaseActivity;

final class CameraPermissionClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    CameraPermissionClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getCameraPermission(new RecordPermissionCallback(this, which));
    }
}
