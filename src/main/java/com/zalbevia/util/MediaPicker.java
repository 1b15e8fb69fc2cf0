package com.zalbevia.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.yalantis.ucrop.model.AspectRatio;
import com.zalbevia.teacher.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes a picture into a given file, from the camera (request 1001) or the album (request 1002),
 * or offers the server's preset covers; the activity hands the result back to
 * handleActivityResult, which leaves the picture in that file.
 */
public class MediaPicker {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;

    /** Offers camera or album once the camera may be used. */
    public static void takePhoto(BaseActivity activity, String path) {
        activity.getCameraPermission(new PhotoPermissionCallback(activity, path));
    }

    /** Offers camera, album and, when coverUrls has any, the preset covers (sent back as a DismissEvent). */
    public static void showPickDialog(BaseActivity activity, String path, List<String> coverUrls, int requestCode) {
        List<String> labels = new ArrayList<>(Arrays.asList("拍照", "从相册中选择"));
        List<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>(Arrays.asList(
                new PickOptionListener(activity, REQUEST_CAMERA, path), new PickOptionListener(activity, REQUEST_ALBUM, path)));
        if (coverUrls != null && !coverUrls.isEmpty()) {
            labels.add("选择默认封面");
            listeners.add(new DefaultCoverClickListener(activity, coverUrls, requestCode));
        }
        DialogUtils.showBottomSheet(activity, labels, listeners);
    }

    /** True when the result is a picture now in path. */
    public static boolean handleActivityResult(Activity activity, String path, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return false;
        if (requestCode == REQUEST_CAMERA) return new File(path).exists();
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(path)) {
                copy(in, out);
                return true;
            } catch (IOException | SecurityException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * As handleActivityResult; with crop the picture is then cut to ratios[ratioIndex] around its
     * centre.
     */
    public static boolean handleCropResult(Activity activity, String path, int requestCode, int resultCode, Intent data, int ratioIndex, AspectRatio[] ratios, boolean crop) {
        if (!handleActivityResult(activity, path, requestCode, resultCode, data)) return false;
        if (crop && ratios != null && ratioIndex < ratios.length) {
            cropToRatio(path, ratios[ratioIndex].getAspectRatioX() / ratios[ratioIndex].getAspectRatioY());
        }
        return true;
    }

    static void cropToRatio(String path, float ratio) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || ratio <= 0) return;
        int width = source.getWidth(), height = source.getHeight();
        if (width > height * ratio) width = Math.round(height * ratio);
        else height = Math.round(width / ratio);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(path)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ignored) {
        }
    }

    /** Copies a recorded video into the gallery (DCIM) and lets the media store know of it. */
    public static void saveVideo(Activity activity, String path) {
        File source = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!source.exists() || !(dir.exists() || dir.mkdirs())) return;
        File target = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new java.io.FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            MediaScannerConnection.scanFile(activity, new String[]{target.getPath()}, null, null);
        } catch (IOException ignored) {
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }

    /** One choice of the pick sheet: the camera (1001) writes to path, the album (1002) is copied there. */
    public static class PickOptionListener implements View.OnClickListener {

        final BaseActivity activity;
        final int requestCode;
        final String path;

        public PickOptionListener(BaseActivity activity, int requestCode, String path) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            if (requestCode == REQUEST_CAMERA) {
                activity.getCameraPermission(new CameraPermissionCallback(this));
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
