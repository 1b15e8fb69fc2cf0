/*
 * Runs once the permission is granted and starts the image source the user picked in the avatar
 * dialog. Each activity result then arrives at the activity under its own request code.
 */
package com.zalbevia.teacher.activity.account;

import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.UriUtils;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.util.PermissionHelper;

import java.io.File;

class AvatarPermissionCallback implements PermissionHelper.PermissionCallback {
    final AvatarDialogClickListener dialogListener;
    final int which;

    AvatarPermissionCallback(AvatarDialogClickListener dialogListener, int which) {
        this.dialogListener = dialogListener;
        this.which = which;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Removing the old portrait file first means a fresh camera shot is written to an empty
        // target and not mixed up with a stale image.
        File file = new File(ImageManager.getCachedInstance().getPortraitPath());
        if (file.exists())
            file.delete();
        // Index 0 is the first dialog item, taking a photo. The camera writes to the portrait file
        // through EXTRA_OUTPUT. Index 1 is the second item, opening an image picker.
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file));
            // Request code 10001 marks a camera result and 10002 a gallery result.
            dialogListener.pickListener.activity.startActivityForResult(intent, 10001);
        } else if (which == 1) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            dialogListener.pickListener.activity.startActivityForResult(intent, 10002);
        }
    }

    @Override
    public void onPermissionFailed(int requestCode) {
    }
}
