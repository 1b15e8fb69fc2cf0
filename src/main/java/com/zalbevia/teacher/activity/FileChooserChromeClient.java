/*
 * Web chrome client for the X5 web view that mirrors page load progress in the activity's title
 * and progress bar, and answers the page's file-input requests with an image chooser. Both chooser
 * paths store the page's callback on the activity and start the chooser with request code 1001, so
 * the activity's result handling for that code is what returns the picked file to the page. The
 * newer path also offers a camera capture, whose output file is recorded in cameraPhotoPath.
 */
package com.zalbevia.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.UriUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

class FileChooserChromeClient extends WebChromeClient {
    final LexueWebViewActivity activity;

    FileChooserChromeClient(LexueWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only a complete load restores the saved title; any earlier value shows the loading title
        // and the bar.
        if (newProgress == 100) {
            activity.setTitle(activity.title);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.setTitle("Loading...");
            activity.progressBar.setVisibility(View.VISIBLE);
            // Progress is scaled by 100, so 42 sets the bar to 4200.
            activity.progressBar.setProgress(newProgress * 100);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Single-Uri callback used by the older file-input path.
        activity.uploadCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult( Intent.createChooser( i, "File Chooser" ), 1001);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Double check that we don't have any existing callbacks
        if (activity.uploadCallbackLollipop != null) {
            // Answering the earlier callback with null finishes that request, so the page is not
            // left waiting on it before the new one replaces it.
            activity.uploadCallbackLollipop.onReceiveValue(null);
        }
        activity.uploadCallbackLollipop = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera option is built only when some app can handle image capture.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = activity.createImageFile();
                takePictureIntent.putExtra("PhotoPath", activity.cameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(LexueWebViewActivity.TAG, "Image file creation failed", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Stored with a file: prefix; for example, a file at /a/b.jpg is recorded as
                // file:/a/b.jpg.
                activity.cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(photoFile));
            } else {
                // Without an output file the camera is dropped, and the chooser offers only
                // content selection.
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // The gallery picker is the main intent and the camera, when present, is listed as an
        // extra initial choice; an empty array adds none.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        activity.startActivityForResult(chooserIntent, 1001);
        // Returning true tells the web view that this client handles the request and will answer
        // filePathCallback.
        return true;
    }
}
