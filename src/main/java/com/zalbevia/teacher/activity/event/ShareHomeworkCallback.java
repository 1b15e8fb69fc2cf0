/*
 * Share choice for a downloaded homework video. A checked toggle shares the task's studentHwId to
 * WeChat friends and an unchecked one to the WeChat timeline, both through the competition
 * activity.
 */
package com.zalbevia.teacher.activity.event;

import com.zalbevia.teacher.listener.ToggleListener;

class ShareHomeworkCallback implements ToggleListener {
    final VideoDownloadCallback callback;

    ShareHomeworkCallback(VideoDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onToggle(boolean checked) {
        if (checked) {
            // 分享到微信好友
            callback.adapter.activity.shareHwToWxFriends(callback.task.studentHwId);
        } else {
            // 分享到朋友圈
            callback.adapter.activity.shareHwToWxTimeline(callback.task.studentHwId);
        }
    }
}
