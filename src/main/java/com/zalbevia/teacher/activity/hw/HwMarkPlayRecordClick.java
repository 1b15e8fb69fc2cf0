/*
 * Ignores the clicked view and delegates straight to playRecord on the marking activity.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * 点击播放录音
 */
class HwMarkPlayRecordClick implements View.OnClickListener {
    final HwMarkActivity activity;
    HwMarkPlayRecordClick(HwMarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.playRecord();
    }
}
