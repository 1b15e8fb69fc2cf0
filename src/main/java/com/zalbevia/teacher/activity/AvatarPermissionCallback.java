/*
 * Runs after the profile screen's permission request succeeds: it deletes the cached portrait file
 * and then opens either the camera or an image picker, depending on which dialog row was tapped.
 * The two launches use distinct request codes, 1001 and 1002, so the results from each source can
 * be told apart.
 */
package com.zalbevia.teacher.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.UriUtils;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.util.PermissionHelper;

import java.io.File;

class AvatarPermissionCallback implements PermissionHelper.PermissionCallback {
    final AvatarSourceItemListener parentListener;
    final int which;

    AvatarPermissionCallback(AvatarSourceItemListener parentListener, int which) {
        this.parentListener = parentListener;
        this.which = which;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // The old portrait file is removed for both choices before anything is launched, so the
        // camera never writes onto a leftover file at this path.
        File file = new File(ImageManager.getCachedInstance().getPortraitPath());
        if (file.exists()) {
            file.delete();
        }
        // which is the tapped dialog row: 0 is "take photo", 1 is "choose from album", and any
        // other value launches nothing.
        if (which == 0) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file));
            parentListener.parentListener.activity.startActivityForResult(takePictureIntent, 1001);
        } else if (which == 1) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            parentListener.parentListener.activity.startActivityForResult(intent, 1002);
        }
    }

    @Override
    public void onPermissionFailed(int requestCode) {
    }
}
