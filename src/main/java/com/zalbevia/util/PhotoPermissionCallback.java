package com.zalbevia.util;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * After the permission is granted, offers a sheet with two choices. Denial shows nothing.
 */
final class PhotoPermissionCallback implements PermissionHelper.PermissionCallback {

    final BaseActivity activity;
    final String audioPath;

    PhotoPermissionCallback(BaseActivity activity, String audioPath) {
        this.activity = activity;
        this.audioPath = audioPath;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        List<String> itemList = Arrays.asList("拍照(建议横屏拍摄)", "从相册中选择");
        // The listener order must match itemList: the first item uses request code 1001, the
        // second 1002. Both pass audioPath on.
        List<View.OnClickListener> onClickListeners = Arrays.asList(
                new MediaPicker.PickOptionListener(activity
                        , 1001, audioPath)
                , new MediaPicker.PickOptionListener(activity
                        , 1002, audioPath));
        DialogUtils.showBottomSheet(activity, itemList, onClickListeners);
    }

    @Override
    public void onPermissionFailed(int requestCode) {
    }
}
