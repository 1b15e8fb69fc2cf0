/*
 * Callback for the camera permission asked for by a CameraPermissionClickListener; the which
 * value, given at construction, picks the screen opened on grant.
 */
package com.zalbevia.util;

import android.content.Intent;

import com.zalbevia.teacher.activity.RecordVideoActivity;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.txvideosdk.videochoose.TCVideoChooseActivity;

/**
 * Opens the chosen video source once the camera may be used: item 0 records a video, item 1 picks
 * a local one.
 */
final class RecordPermissionCallback implements PermissionHelper.PermissionCallback {

    final CameraPermissionClickListener parent;
    final int which;

    RecordPermissionCallback(CameraPermissionClickListener parent, int which) {
        this.parent = parent;
        this.which = which;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Any value other than 0 opens the chooser, not only 1. The recording starts with the
        // current homework's topic video path.
        if (which == 0) {
            RecordVideoActivity.start(parent.activity, HomeworkManager.getCurrent().getTopicVideoPath());
        } else {
            parent.activity.startActivity(new Intent(parent.activity, TCVideoChooseActivity.class));
        }
    }

    @Override
    public void onPermissionFailed(int requestCode) {
        // A denial only shows a short toast; no screen is opened.
        ToastUtil.showShort("请在设置中打开相机权限");
    }
}
