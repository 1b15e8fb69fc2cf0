package com.zalbevia.teacher.manager;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

/**
 * ImageManager's image loading and portrait files under the names that some screens use. Each
 * member hands on to ImageManager, which must have been created (BaseActivity does so).
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public static ImageLoader getInstance(Context context) {
        ImageManager.getInstance(context);
        return instance;
    }

    public static ImageLoader sharedInstance() {
        return instance;
    }

    private ImageManager images() {
        return ImageManager.getCachedInstance();
    }

    public void displayImage(String url, ImageView imageView) {
        images().displayPlainImage(url, imageView);
    }

    public void display(String url, ImageView imageView) {
        images().displayPlainImage(url, imageView);
    }

    public void displayLocalImage(String path, ImageView imageView) {
        images().loadImage(imageView.getContext(), path, imageView);
    }

    public void displayLocalImage(Context context, String path, ImageView imageView) {
        images().loadImage(context, path, imageView);
    }

    public void displayPortrait(String url, ImageView imageView) {
        images().displayAvatar(url, imageView);
    }

    public void load(String url, ImageView imageView) {
        images().displayAvatar(url, imageView);
    }

    /** Where a class portrait photo is taken or copied to before compressImage. */
    public String getTempImagePath() {
        return images().getClassPortraitPath();
    }

    public void compressImage(String path) {
        images().saveResizedClassPortrait(path);
    }

    public String getCompressedImagePath() {
        return images().getResizedClassPortraitPath();
    }

    public String getPortraitPath() {
        return images().getPortraitPath();
    }

    /** The teacher portrait to upload: the file written at getPortraitPath. */
    public String getPortraitFile() {
        return images().getPortraitPath();
    }

    /** Drops the cached copies of a local file, so its new content is shown next time. */
    public void clearCache(String path) {
        String uri = Uri.fromFile(new File(path)).toString();
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        MemoryCacheUtils.removeFromCache(uri, loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, loader.getDiskCache());
    }
}
