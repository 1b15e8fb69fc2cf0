/*
 * Decodes a drawable resource at reduced size: a bounds-only pass reads the image dimensions,
 * computeSampleSize picks a power-of-two reduction from them, and a second pass decodes the
 * pixels.
 */
package com.zalbevia.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {
    private static BitmapUtil instance = new BitmapUtil();

    public static Bitmap decodeSampled(
            Resources res, int resId, int reqWidth, int reqHeight) {
        // 首先解析资源，不加载到内存中
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // 计算好图片的倍率后，重新加载
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Doubles the factor while both half-dimensions still exceed the request. Example: a 4000x3000
     * image with 500x500 requested gives 2, then 4, and stops because 1500/4 is not above 500, so
     * it decodes to 1000x750.
     */
    public static int computeSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 动态计算高宽
        final int height = options.outHeight, width = options.outWidth;
        int inSampleSize = 1;

        // 如果太宽或者太高
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 计算出刚刚好的精度
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // * 2不一定刚刚好，但是防止过小浪费内存
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
