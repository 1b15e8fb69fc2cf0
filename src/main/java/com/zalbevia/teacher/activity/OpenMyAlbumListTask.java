/*
 * Runnable that opens MyAlbumListActivity from GlobalNavigationActivity's host screen, and it
 * takes no parameters from the activity.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.publishhw.customListen.MyAlbumListActivity;

class OpenMyAlbumListTask implements Runnable {

    final GlobalNavigationActivity activity;

    OpenMyAlbumListTask(GlobalNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyAlbumListActivity.start(activity.mActivity);
    }
}
