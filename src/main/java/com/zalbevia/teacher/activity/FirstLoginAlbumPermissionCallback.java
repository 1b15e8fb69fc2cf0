/*
 * Once storage permission is granted, removes any old portrait file and opens the system picker
 * for any image type under request code 1002, which differs from the 1001 used by the camera
 * callback.
 */
package com.zalbevia.teacher.activity;

import android.content.Intent;

import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.util.PermissionHelper;

import java.io.File;

class FirstLoginAlbumPermissionCallback implements PermissionHelper.PermissionCallback {

    final FirstLoginAlbumListener parent;

    FirstLoginAlbumPermissionCallback(FirstLoginAlbumListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        File portraitFile = new File(ImageManager.getCachedInstance().getPortraitPath());
        if (portraitFile.exists()) portraitFile.delete(); // Clean old portrait
        Intent openAlbumIntent = new Intent();    // 定义选择相册图片动作
        openAlbumIntent.setType("image/*");
        openAlbumIntent.setAction(Intent.ACTION_GET_CONTENT);
        parent.parent.activity.startActivityForResult(openAlbumIntent, 1002);
    }

    @Override
    public void onPermissionFailed(int requestCode) {

    }
}
