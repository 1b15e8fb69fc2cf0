/*
 * Starts the system camera once permission is granted and directs the photo to the picker's file
 * path; a denial does nothing.
 */
package com.zalbevia.util;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Description: 权限申请回调函数
 */
class CameraPermissionCallback implements PermissionHelper.PermissionCallback {

    final MediaPicker.PickOptionListener target;

    CameraPermissionCallback(MediaPicker.PickOptionListener target) {
        this.target = target;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Removes any earlier file at that path so the file read back comes only from this
        // capture.
        FileUtils.delete(target.path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将拍取的照片保存到指定URI
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(new File(target.path)));
        // The result handler must check REQUEST_CAMERA to pick up this capture.
        target.activity.startActivityForResult(intent, MediaPicker.REQUEST_CAMERA);

    }

    @Override
    public void onPermissionFailed(int requestCode) {

    }
}
