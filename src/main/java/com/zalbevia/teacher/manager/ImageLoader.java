package com.zalbevia.teacher.manager;

import android.net.Uri;

import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

/**
 * Drops a local file's cached copies from the shared image loader, so a rewritten file is shown
 * afresh. The loader must have been set up by ImageManager (BaseActivity does so).
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /** Drops the cached copies of a local file, so its new content is shown next time. */
    public void clearCache(String path) {
        String uri = Uri.fromFile(new File(path)).toString();
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        MemoryCacheUtils.removeFromCache(uri, loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(uri, loader.getDiskCache());
    }
}
