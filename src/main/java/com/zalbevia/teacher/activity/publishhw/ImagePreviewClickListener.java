/*
 * Opens the image preview dialog over the adapter's whole path list, passing this row's position
 * so the preview starts at the picture that was tapped.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.view.ImagePreviewDialog;

class ImagePreviewClickListener implements View.OnClickListener {
    final MixPublishActivity.PictureAdapter adapter;
    final int position;

    ImagePreviewClickListener(MixPublishActivity.PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImagePreviewDialog.show(adapter.activity.mActivity, adapter.paths, position);
    }
}
