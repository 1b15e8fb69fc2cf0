/*
 * Runnable that requests the VApp config with id 13 and lets VAppConfigCallback open the returned
 * web page; no loading indicator is shown.
 */
package com.zalbevia.teacher.activity;

class RequestVAppConfigTask implements Runnable {

    final GlobalNavigationActivity activity;

    RequestVAppConfigTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.networkManager.loadVAppConfig(13, new VAppConfigCallback(this));
    }
}
