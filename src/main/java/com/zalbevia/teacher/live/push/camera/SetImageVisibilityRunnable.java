/*
 * Applies an optional image and an optional visibility to one ImageView, carrying both changes in
 * a single Runnable so they run together.
 */
package com.zalbevia.teacher.live.push.camera;

import android.view.View;
import android.widget.ImageView;

/**
 * Sets an image resource and visibility on an image view; null values are left unchanged.
 */
class SetImageVisibilityRunnable implements Runnable {
    final CountdownTask owner;
    final Integer imageResId;
    final ImageView imageView;
    final Boolean visible;

    SetImageVisibilityRunnable(CountdownTask owner,
                               Integer imageResId,
                               ImageView imageView,
                               Boolean visible) {
        this.owner = owner;
        this.imageResId = imageResId;
        this.imageView = imageView;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The Integer is unboxed for setImageResource; null skips the image change.
        if (imageResId != null) {
            imageView.setImageResource(imageResId);
        }
        if (visible != null) {
            // false maps to GONE rather than INVISIBLE, so a hidden image frees its layout space;
            // null keeps the current visibility.
            if (visible) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
