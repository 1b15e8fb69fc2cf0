/*
 * Runnable that opens LexueWebViewActivity with the url and title fixed at construction, so
 * whoever creates the task decides which page is shown.
 */
package com.zalbevia.teacher.activity;

class OpenWebPageTask implements Runnable {

    final GlobalNavigationActivity activity;

    final String url;

    final String title;

    OpenWebPageTask(GlobalNavigationActivity activity, String url, String title) {
        this.activity = activity;
        this.url =url;
        this.title = title;
    }

    @Override
    public void run() {
        LexueWebViewActivity.start(activity.mActivity, url, title);
    }
}
