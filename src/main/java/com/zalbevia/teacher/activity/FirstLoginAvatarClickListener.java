/*
 * A click on the avatar opens the activity's bottom dialog with two choices, camera and album; the
 * option list and listener list are matched by index, so their orders must stay aligned.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import java.util.Arrays;
import java.util.List;

class FirstLoginAvatarClickListener implements View.OnClickListener {

    final FirstLoginActivity activity;

    FirstLoginAvatarClickListener(FirstLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 弹出底部的选择对话框
        List<String> options = Arrays.asList(
                "拍照",
                "从相册选择"
        );
        List<View.OnClickListener> listeners = Arrays.asList(
                new FirstLoginCameraListener(this),
                new FirstLoginAlbumListener(this)
        );
        activity.showBottomDialog(options, listeners);
    }
}
