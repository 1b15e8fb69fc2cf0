/*
 * State listener for the marking activity's loading. Both callbacks hide the loading view and
 * refresh the record state, and onStart then also calls playRecord.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.teacher.listener.StateListener;

/**
 * 读取完毕的回调
 */
class HwMarkLoadCallback implements StateListener {
    final HwMarkActivity activity;

    HwMarkLoadCallback(HwMarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.hideLoading();
        activity.refreshRecordState();
        activity.playRecord();
    }

    @Override
    public void onStop() {
        activity.hideLoading();
        activity.refreshRecordState();
    }
}
