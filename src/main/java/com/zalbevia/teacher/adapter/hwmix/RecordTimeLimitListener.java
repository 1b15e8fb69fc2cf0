/*
 * Time-limit callback from the activity's mic view. It shows a message through the activity and
 * finishes the recording for the holder and question reached through the permission listener and
 * its touch listener.
 */
package com.zalbevia.teacher.adapter.hwmix;

import com.zalbevia.teacher.activity.BaseActivity;

class RecordTimeLimitListener implements BaseActivity.MicTimeoutListener {
    /**
     * 所属权限监听器
     */
    final RecordPermissionListener permissionListener;

    /**
     * 构造器
     *
     * @param permissionListener RecordPermissionListener
     */
    RecordTimeLimitListener(RecordPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onRecordLimitReached() {
        permissionListener.touchListener.adapter.activity.showText("录音时长最长五分钟");
        permissionListener.touchListener.adapter.finishRecording(permissionListener.touchListener.holder, permissionListener.touchListener.question);
    }
}
