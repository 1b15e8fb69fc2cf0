/*
 * Once the photo permission is granted, shows a bottom sheet with two choices, take a photo or
 * pick from the album. Each choice is wired to a MediaPicker option listener that carries the
 * activity and the target image path.
 */
package com.zalbevia.util;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

import java.util.Arrays;
import java.util.List;

final class PhotoPermissionCallback implements PermissionHelper.PermissionCallback {

    final BaseActivity activity;
    final String imagePath;

    PhotoPermissionCallback(BaseActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // The labels read: take a photo (landscape suggested), and choose from the album.
        List<String> itemList = Arrays.asList("拍照(建议横屏拍摄)", "从相册中选择");
        // The listener order must match itemList: the first item uses REQUEST_CAMERA, the
        // second REQUEST_ALBUM. Both pass the image path on.
        List<View.OnClickListener> onClickListeners = Arrays.asList(
                new MediaPicker.PickOptionListener(activity
                        , MediaPicker.REQUEST_CAMERA, imagePath)
                , new MediaPicker.PickOptionListener(activity
                        , MediaPicker.REQUEST_ALBUM, imagePath));
        DialogUtils.showBottomSheet(activity, itemList, onClickListeners);
    }

    @Override
    public void onPermissionFailed(int requestCode) {
    }
}
