/*
 * Runs two image libraries side by side. Universal Image Loader is initialised once in the private
 * constructor, with one DisplayImageOptions preset per placeholder style. The Glide loads are
 * skipped when the context is a BaseActivity that reports itself destroyed. For local photos,
 * saveCompressedImage decodes a downsampled bitmap, centre-crops it to the requested size, rotates
 * it by EXIF orientation and writes it as JPEG at quality 90 to one of the fixed cache paths.
 */
package com.zalbevia.teacher.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.StringSignature;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the shared Universal Image Loader with preset display options, the Glide-based loads, and
 * helpers that decode, crop and rotate local photos.
 */
public class ImageManager {
    /**
     * Process-wide UIL instance, initialised in the constructor; display calls need the singleton
     * to have been created through getInstance(Context) first.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions bgBookOptions;
    private DisplayImageOptions defaultOptions;
    private static volatile ImageManager instance;
    private DisplayImageOptions teacherOptions;
    private DisplayImageOptions nonebookAltOptions;
    private DisplayImageOptions nonebookOptions;
    private DisplayImageOptions boyOptions;
    private DisplayImageOptions noCacheOptions;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context is passed.
     */
    public static ImageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null)
                    instance = new ImageManager(context);
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static ImageManager getCachedInstance() {
        return instance;
    }

    private ImageManager(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        // Every preset decodes to RGB_565, which uses two bytes per pixel and no alpha, half the
        // memory of ARGB_8888.
        teacherOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.img_teacher).build();
        boyOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.img_boy).build();
        // Caches neither in memory nor on disk, and shows nothing while loading, for an empty URI
        // or on failure.
        noCacheOptions = new DisplayImageOptions.Builder().cacheInMemory(false).showImageForEmptyUri(null).showImageOnLoading(null).showImageOnFail(null).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(false).build();
        // Each book preset shows one drawable for the empty, loading and failed states, and scales
        // the image exactly to the target size.
        nonebookOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.img_nonebook_2).showImageOnLoading(R.drawable.img_nonebook_2).showImageOnFail(R.drawable.img_nonebook_2).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
        bgBookOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.bg_book).showImageOnLoading(R.drawable.bg_book).showImageOnFail(R.drawable.bg_book).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
        defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        nonebookAltOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageForEmptyUri(R.drawable.img_nonebook_1).showImageOnLoading(R.drawable.img_nonebook_1).showImageOnFail(R.drawable.img_nonebook_1).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();
    }

    public void displayPlainImage(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, defaultOptions);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide refuses to start a load for a destroyed activity, so the request is dropped in
        // that case.
        if (!(context instanceof BaseActivity) || !((BaseActivity) context).isDestroyedCompatible()) {
            Glide.with(context).load(url).asBitmap().into(imageView);
        }
    }

    /**
     * The null listener still goes through loadImageWithListener, so this load also gets the
     * time-based signature.
     */
    public void loadImageNoListener(Context context, String url, ImageView imageView) {
        loadImageWithListener(context, url, imageView, null);
    }

    /**
     * Because the signature changes on every call, Glide gets a new cache key each time and does
     * not reuse a result cached for the same URL.
     */
    public void loadImageWithListener(Context context, String url, ImageView imageView, RequestListener<String, Bitmap> listerner) {
        // A new StringSignature built from the current time is passed on every call, unlike in
        // loadImageWithListenerNoKey.
        if (!(context instanceof BaseActivity) || !((BaseActivity) context).isDestroyedCompatible())
            Glide.with(context).load(url).asBitmap().listener(listerner).signature(new StringSignature(String.valueOf(System.currentTimeMillis()))).into(imageView);
    }

    public void loadImageWithListenerNoKey(Context context, String url, ImageView imageView, RequestListener<String, Bitmap> listerner) {
        if (!(context instanceof BaseActivity) || !((BaseActivity) context).isDestroyedCompatible()) {

            Glide.with(context).load(url).asBitmap().listener(listerner).into(imageView);
        }
    }

    public void loadImageWithTransform(Context context, String url, ImageView imageView, Transformation transorm, RequestListener<String, Bitmap> listerner) {
        if (!(context instanceof BaseActivity) || !((BaseActivity) context).isDestroyedCompatible()) {

            // The single transformation is wrapped in a one-element array for the varargs
            // transform call.
            Glide.with(context).load(url).asBitmap().listener(listerner).transform(new Transformation[]{transorm}).into(imageView);
        }
    }

    public void loadImageResized(Context context, String url, ImageView imageView, int placeholderResId) {
        if (!(context instanceof BaseActivity) || !((BaseActivity) context).isDestroyedCompatible()) {
            // The only Glide load here without asBitmap; placeholderResId shows until the image
            // arrives.
            Glide.with(context).load(url).placeholder(placeholderResId).into(imageView);
        }
    }

    public void preloadImage(Context context, String url, RequestListener listener) {
        if (!(context instanceof BaseActivity) || !((BaseActivity) context).isDestroyedCompatible()) {

            // Fetches into Glide's cache without binding to a view; the listener learns the
            // outcome.
            Glide.with(context).load(url).asBitmap().listener(listener).preload();

        }
    }

    public void displayAvatar(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, teacherOptions);
    }

    public void displayBoyAvatar(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, boyOptions);
    }

    public void displayWithoutCache(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, noCacheOptions);
    }

    public void displayBookBackground(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, bgBookOptions);
    }

    public void displayBookCover(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, nonebookOptions);
    }

    public void displayBookCoverAlt(String url, ImageView imageView){
        imageLoader.displayImage(url, imageView, nonebookAltOptions);
    }

    public long getDiskCacheSize() {
        // Measures UIL's disk cache directory with StorageUtils.folderSize.
        return StorageUtils.folderSize(imageLoader.getDiskCache().getDirectory());
    }

    public void clearDiskCache() {
        imageLoader.clearDiskCache();
    }

    /**
     * Decodes in two passes: a bounds-only pass, then a real decode with inSampleSize set to the
     * smaller of the width and height ratios, at least 1. reqWidth and reqHeight must be non-zero
     * because they are divisors. For example, a 3200x1600 photo with a 400x400 request gives
     * ratios 8 and 4. With sample size 4 it decodes to 800x400, and the crop then makes it
     * 400x400.
     */
    public Bitmap decodeSampledBitmap(String fileName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        int widthRate = options.outWidth / reqWidth;

        int heightRate = options.outHeight / reqHeight;

        // Keeping the smaller ratio ensures neither side is sampled below the request before the
        // crop.
        if (widthRate >= heightRate) {
            widthRate = heightRate;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = widthRate > 1 ? widthRate : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, options);
        // OPTIONS_RECYCLE_INPUT recycles the sampled bitmap once the crop has been made.
        Bitmap scaled = ThumbnailUtils.extractThumbnail(bitmap, reqWidth, reqHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        // Rotation comes after the crop, so for 90 or 270 degrees the result's width and height
        // are swapped relative to the request unless they are equal.
        int rotate = readExifRotation(fileName);
        if (rotate > 0) {
            return rotateBitmap(rotate, scaled);
        } else {
            return scaled;
        }
    }

    /**
     * Each path joins the cache dir string and a fixed name with no separator between them.
     */
    public String getPortraitPath() {
        return GlobalSettings.getCacheDir() + "img_portrait.jpg";
    }

    public String getResizedPortraitPath() {
        return GlobalSettings.getCacheDir() + "img_portrait_resized.jpg";
    }

    public String getClassPortraitPath() {
        return GlobalSettings.getCacheDir() + "clazz_img_portrait.jpg";
    }

    public String getResizedClassPortraitPath() {
        return GlobalSettings.getCacheDir() + "clazz_img_portrait_resized.jpg";
    }

    /**
     * Overwrites targetFile. The stream is closed in finally even if compress throws; an
     * IOException is printed and not rethrown.
     */
    public void saveCompressedImage(String sourceFile, int reqWidth, int reqHeight, String targetFile) {
        try {
            Bitmap resized = decodeSampledBitmap(sourceFile, reqWidth, reqHeight);
            FileOutputStream fos = new FileOutputStream(new File(targetFile));
            try {
                resized.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes a 400x400 crop of the photo to the fixed resized portrait path.
     */
    public void saveResizedPortrait(String fileName) {
        saveCompressedImage(fileName, 400, 400, getResizedPortraitPath());
    }

    public void saveResizedClassPortrait(String fileName) {
        saveCompressedImage(fileName, 400, 400, getResizedClassPortraitPath());
    }

    /**
     * Returns a new bitmap rotated about the origin, with filtering on; the input bitmap is not
     * recycled.
     */
    public Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return resizedBitmap;
    }

    /**
     * Returns 0 when the file cannot be read or the orientation is normal, flipped, transposed or
     * unknown; only the three pure rotation tags map to 180, 270 and 90 degrees.
     */
    public int readExifRotation(String fileName) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int rotate = 0;
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    break;
            }

        }
        return rotate;
    }
}
