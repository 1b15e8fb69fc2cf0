/*
 * Click handler that flips auto play based on the activity's autoPlaying flag. It never changes
 * the flag itself and leaves that to stopAutoPlay or startAutoPlay.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

/**
 * 切换自动播放的点击事件
 */
class HwMarkToggleAutoPlayClick implements View.OnClickListener {
    final HwMarkActivity activity;
    HwMarkToggleAutoPlayClick(HwMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.autoPlaying) {
            activity.stopAutoPlay();
        } else {
            activity.startAutoPlay();
        }
    }
}
