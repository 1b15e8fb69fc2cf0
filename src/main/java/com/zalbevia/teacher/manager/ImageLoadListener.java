/*
 * Glide request listener that counts each image load as one finished step. A failed load sets the
 * owner's error flag, and both outcomes release one permit on the semaphore a waiter is counting.
 * Returning false in both cases leaves Glide to handle the result in its usual way.
 */
package com.zalbevia.teacher.manager;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Semaphore;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final HomeworkManager owner;
    final Semaphore semaphore;

    ImageLoadListener(HomeworkManager owner, Semaphore semaphore) {
        this.owner = owner;
        this.semaphore = semaphore;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        owner.hasUploadError = true;
        semaphore.release();
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        semaphore.release();
        return false;
    }
}
