/*
 * Runnable posted to a Handler after a failed timeline share; it shows a short toast saying
 * sharing is not supported on this phone.
 */
package com.zalbevia.util;

class ShareFailureTask implements Runnable {
    final ShareImageTask task;

    ShareFailureTask(ShareImageTask task) {
        this.task = task;
    }

    public void run() {
        ToastUtil.showShort("你的手机暂不支持分享");

    }
}
