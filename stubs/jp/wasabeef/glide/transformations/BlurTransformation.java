// Stand-in for glide-transformations' BlurTransformation (not served by any registry): a Glide 3 transformation that scales the bitmap down and box-blurs it.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private final int radius, sampling;

    public BlurTransformation(Context context, int radius) {
        this(context, radius, 1);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        super(context);
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    /**
     * glide-transformations blurs with RenderScript or its stack blur, but this stub averages with
     * box passes in plain Java, so its output comes close to the library's without matching it
     * pixel for pixel.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = Math.max(1, source.getWidth() / sampling), height = Math.max(1, source.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] work = new int[pixels.length];
        // three box passes each way come close to a Gaussian blur
        for (int pass = 0; pass < 3; pass++) {
            box(pixels, work, width, height, radius, 1, width);
            box(work, pixels, height, width, radius, width, 1);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each line of `in` over 2r+1 pixels into `out`; step is the distance between pixels, lineStep between lines. */
    private static void box(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep, a = 0, red = 0, green = 0, blue = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[base + Math.max(0, Math.min(length - 1, k)) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            int n = 2 * r + 1;
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
                int c1 = in[base + Math.min(length - 1, i + r + 1) * step], c0 = in[base + Math.max(0, i - r) * step];
                a += (c1 >>> 24) - (c0 >>> 24);
                red += ((c1 >> 16) & 0xFF) - ((c0 >> 16) & 0xFF);
                green += ((c1 >> 8) & 0xFF) - ((c0 >> 8) & 0xFF);
                blue += (c1 & 0xFF) - (c0 & 0xFF);
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
