/*
 * Runnable posted to a Handler after a failed message share; it shows the same not-supported
 * toast.
 */
package com.zalbevia.util;

class ShareMessageFailureTask implements Runnable {
    final ShareMessageTask task;

    ShareMessageFailureTask(ShareMessageTask task) {
        this.task = task;
    }

    public void run() {
        ToastUtil.showShort("你的手机暂不支持分享");

    }
}
