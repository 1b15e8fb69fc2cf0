/*
 * Click handler for the portrait that shows a bottom dialog of two labels, each with its own inner
 * listener. Both inner listeners start their request through the fragment, so the result comes
 * back to the fragment's onActivityResult and not to the activity's.
 */
package com.zalbevia.teacher.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zalbevia.teacher.manager.ImageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Offers a camera photo or a gallery picture for the portrait. The results come back to
 * onActivityResult with 99001 (camera, written to the portrait path) and 99002 (gallery).
 */
class PortraitClickListener implements View.OnClickListener {

    final MyInfoFragment fragment;

    PortraitClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        // The listeners are kept in the same order as the labels: index 0 is the camera and index
        // 1 is the gallery.
        List<View.OnClickListener> listeners = new ArrayList<>();
        listeners.add(new CameraClick());
        listeners.add(new GalleryClick());
        fragment.activity.showBottomDialog(names, listeners);
    }

    class CameraClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the full picture to that file, so the
            // result has to be read from the portrait path and not from the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImageManager.getCachedInstance().getPortraitPath())));
            fragment.startActivityForResult(intent, 99001);
        }
    }

    class GalleryClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This picks from the shared image store, and the chosen item's content URI comes back
            // in the result data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            fragment.startActivityForResult(intent, 99002);
        }
    }
}
