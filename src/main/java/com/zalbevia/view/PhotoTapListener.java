/*
 * Dismisses the image preview when the user taps a photo, reaching the dialog through the
 * adapter's reference to its outer fragment.
 */
package com.zalbevia.view;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

class PhotoTapListener implements OnPhotoTapListener {

    final ImagePreviewDialog.ImagePagerAdapter adapter;

    PhotoTapListener(ImagePreviewDialog.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onPhotoTap(ImageView view, float v, float v1) {
        adapter.previewDialog.dialog.dismiss();
    }
}
