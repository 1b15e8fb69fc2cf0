/*
 * Glide listener that only sizes bookImg to fit its frame and draws no markers. onResourceReady
 * compares the frame's height-to-width ratio with the bitmap's. The dimension that would overflow
 * is set to fill the parent, and the other wraps its content. Both callbacks return false, so
 * Glide still delivers the bitmap to its target.
 */
package com.zalbevia.teacher.activity.hw;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载完成后按比例调整图片的布局参数
 */
class HwMarkImageSizeListener implements RequestListener<String, Bitmap> {
    final HwMarkActivity activity;

    HwMarkImageSizeListener(HwMarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

        // The frame's size is read at callback time, so it must already be laid out.
        int containerWidth = activity.bookImgFrameLayout.getWidth();
        int containerHeight = activity.bookImgFrameLayout.getHeight();

        // Example: a 1000x800 frame gives 0.8 against 1.5 for a 600x900 bitmap, so the height
        // fills. A 900x600 bitmap gives 0.67, which takes the else branch.
        if((float)containerHeight/containerWidth <= (float)resource.getHeight()/resource.getWidth()) {
            RelativeLayout.LayoutParams realParams = (RelativeLayout.LayoutParams) activity.bookImg.getLayoutParams();
            realParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            realParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            activity.bookImg.setLayoutParams(realParams);
        } else {
            RelativeLayout.LayoutParams realParams = (RelativeLayout.LayoutParams) activity.bookImg.getLayoutParams();
            realParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            realParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            activity.bookImg.setLayoutParams(realParams);
        }
        return false;
    }
}
