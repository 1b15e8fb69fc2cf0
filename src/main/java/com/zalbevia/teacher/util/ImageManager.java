package com.zalbevia.teacher.util;

import android.widget.ImageView;

/**
 * The app's image loading (teacher.manager.ImageManager) under the name its caller uses here.
 */
public class ImageManager {

    private static final ImageManager instance = new ImageManager();

    public static ImageManager getInstance() {
        return instance;
    }

    /** Loads url afresh each time, as captcha images change under the same address. */
    public void displayImage(String url, ImageView imageView) {
        com.zalbevia.teacher.manager.ImageManager.getInstance(imageView.getContext()).displayWithoutCache(url, imageView);
    }
}
