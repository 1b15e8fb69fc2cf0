/*
 * Handles seeking in the player from the seek bar. While the user drags, the time label follows
 * the thumb and automatic progress updates are locked. On release the player seeks to the chosen
 * position under a loading overlay, and the lock is lifted.
 */
package com.zalbevia.teacher.live.play;

import android.util.Log;
import android.widget.SeekBar;

import com.zalbevia.teacher.activity.LoadingStyle;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LivePlayerActivity activity;

    SeekBarListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 显示动态时间
        activity.curTimeView.setText(activity.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 操作进度时不自动更新进度
        activity.progressLocked = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(LivePlayerActivity.TAG, "play seek,show loading");
        activity.showLoading("正在加载", LoadingStyle.STYLE_TRANSPARENT.intValue());
        // The bar's progress is passed to the player unchanged, so its units must match what both
        // seek and formatTime expect.
        activity.player.seek(seekBar.getProgress());
        activity.lastProgressTime = System.currentTimeMillis();
        activity.progressLocked = false;
    }
}
