/*
 * Click handler that flips the picture according to the showingPicture flag. It never sets the
 * flag here and leaves that to hidePicture or showPicture.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * 切换图片显示的点击事件
 */
class HwMarkTogglePictureClick implements View.OnClickListener {
    final HwMarkActivity activity;

    HwMarkTogglePictureClick(HwMarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.showingPicture) {
            activity.hidePicture();
        } else {
            activity.showPicture();
        }
    }
}
