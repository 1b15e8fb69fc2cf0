/*
 * Checks Android runtime permissions and reports the outcome through a PermissionCallback. The
 * three public request methods all feed the private request, which asks the system only for the
 * permissions not yet held. The answer from the system comes back only if the activity passes its
 * own onRequestPermissionsResult arguments on to onRequestPermissionsResult here, together with a
 * callback. The request code travels out with the system request and reaches the callback
 * unchanged.
 */
package com.zalbevia.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions. A request whose permissions are all held calls back at once; otherwise the
 * system asks, and the activity hands the answer to onRequestPermissionsResult, which calls back
 * granted only when every permission asked for was given.
 */
public class PermissionHelper {

    /** requestPermission's code is an index into this table. */
    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Request code for list and whole-table requests. It lies above the table's last index (4), so
     * it never matches a single-permission code.
     */
    public static final int CODE_MULTI = 100;

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode);

        void onPermissionFailed(int requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionCallback callback) {
        // A code outside 0 to 4 returns without calling back at all, neither granted nor failed.
        if (requestCode < 0 || requestCode >= PERMISSIONS.length) return;
        request(activity, requestCode, Arrays.asList(PERMISSIONS[requestCode]), callback);
    }

    public static void requestPermissionsWithList(Activity activity, PermissionCallback callback, List<String> permissions) {
        request(activity, CODE_MULTI, permissions, callback);
    }

    /** Asks for every permission of the table. */
    public static void requestPermissions(Activity activity, PermissionCallback callback) {
        request(activity, CODE_MULTI, Arrays.asList(PERMISSIONS), callback);
    }

    private static void request(Activity activity, int requestCode, List<String> permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected. With RECORD_AUDIO held and CAMERA
            // missing, only CAMERA goes to the system.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            // When nothing is missing, the callback runs synchronously inside the request call.
            // With a null callback, nothing is reported.
            if (callback != null) callback.onPermissionGranted(requestCode);
        } else {
            // The answer arrives later in the activity's onRequestPermissionsResult; nothing calls
            // back from this branch.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        if (callback == null) return;
        // A null or empty result array counts as failed.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                // One denial among several fails the whole request. requestCode is not compared,
                // so the callback receives results for any code.
                if (result != PackageManager.PERMISSION_GRANTED) granted = false;
            }
        }
        if (granted) callback.onPermissionGranted(requestCode);
        else callback.onPermissionFailed(requestCode);
    }
}
