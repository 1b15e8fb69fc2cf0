/*
 * Ignores which view was clicked and delegates to hidePicture, so one instance can serve several
 * views.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * 点击后隐藏图片
 */
class HwMarkHandleClick implements View.OnClickListener {
    final HwMarkActivity activity;
    HwMarkHandleClick(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidePicture();
    }
}
