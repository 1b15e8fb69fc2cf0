/*
 * Starts the image source the teacher picked for a class portrait. The result comes back to
 * owner.activity's onActivityResult. For the camera the image is already in ImageManager's class
 * portrait file; for the album the result's data carries the picked image.
 */
package com.zalbevia.teacher.activity.clazz;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalbevia.teacher.manager.ImageManager;

import java.io.File;

/**
 * Index 0 takes a photo into the class portrait path (result 9001); index 1 picks one from the
 * album (result 9002).
 */
class PortraitSourceDialogListener implements DialogInterface.OnClickListener {

    final PortraitPickClickListener owner;

    PortraitSourceDialogListener(PortraitPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
            // it in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImageManager.getCachedInstance().getClassPortraitPath())));
            owner.activity.startActivityForResult(intent, 9001);
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            owner.activity.startActivityForResult(intent, 9002);
        }
    }
}
