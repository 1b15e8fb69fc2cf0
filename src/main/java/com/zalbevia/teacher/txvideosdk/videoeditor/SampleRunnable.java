package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.graphics.Bitmap;

/**
 * Adds one sampled frame to the panel's thumbnail strip on the main thread.
 */
class SampleRunnable implements Runnable {
    final TCVideoEditorActivity activity;
    final int number;
    final Bitmap bitmap;

    SampleRunnable(TCVideoEditorActivity activity, int number, Bitmap bitmap) {
        this.activity = activity;
        this.number = number;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null && !activity.isDestroyedCompatible()) {
            activity.editPannel.addThumbnail(bitmap);
        }
    }
}
