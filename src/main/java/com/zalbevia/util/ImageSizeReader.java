package com.zalbevia.util;

import android.graphics.BitmapFactory;
import android.graphics.Point;

/**
 * Reads an image file's pixel size from its header, without decoding the pixels.
 */
public class ImageSizeReader {

    /** Returns (width, height), or (-1, -1) when the file is missing or not an image. */
    public static Point readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }
}
