/*
 * Opens the avatar source dialog when the avatar row is tapped.
 */
package com.zalbevia.teacher.activity.account;

import android.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 选择头像点击监听
 */
class AvatarPickClickListener implements View.OnClickListener {
    final PersonalInformationActivity activity;

    AvatarPickClickListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, so it does not cover the dialog.
        KeyboardUtils.hideSoftInput(activity.mActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.mActivity);
        // The order of these labels sets the `which` index: 0 takes a photo and 1 picks from the
        // album. AvatarPermissionCallback depends on that order.
        String[] strings = new String[]{"拍照", "从相册中选择"};
        builder.setItems(strings, new AvatarDialogClickListener(this));
        builder.create().show();
    }
}
