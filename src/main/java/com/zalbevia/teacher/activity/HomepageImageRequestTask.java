/*
 * Runnable that asks the network manager for the homepage image, passing HomepageImageCallback to
 * process the reply.
 */
package com.zalbevia.teacher.activity;

class HomepageImageRequestTask implements Runnable {
    final MainActivity activity;

    HomepageImageRequestTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 请求首页图片
        activity.networkManager.loadHomepageImage(new HomepageImageCallback(this));
    }
}
