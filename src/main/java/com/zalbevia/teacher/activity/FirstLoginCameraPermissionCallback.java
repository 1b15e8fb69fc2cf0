/*
 * After permission is granted, deletes any old portrait and launches the camera with request code
 * 1001, telling it to write the photo to the portrait path that ImageManager reports.
 */
package com.zalbevia.teacher.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.UriUtils;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.util.PermissionHelper;

import java.io.File;

class FirstLoginCameraPermissionCallback implements PermissionHelper.PermissionCallback {

    final FirstLoginCameraListener parent;

    FirstLoginCameraPermissionCallback(FirstLoginCameraListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        File portraitFile = new File(ImageManager.getCachedInstance().getPortraitPath());
        // Deleting first means a file found at that path afterwards came from this capture.
        if (portraitFile.exists()) portraitFile.delete();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    // 定义拍照意图
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(portraitFile));
        parent.parent.activity.startActivityForResult(openCameraIntent, 1001);
    }

    @Override
    public void onPermissionFailed(int requestCode) {

    }
}
