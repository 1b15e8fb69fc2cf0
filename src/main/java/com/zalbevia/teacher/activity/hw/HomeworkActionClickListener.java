/*
 * Opens the web action page for the cover's homework. Types 14 and 18 request config 6 and type 17
 * requests config 11; both answers go to VAppLaunchSixCallback.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class HomeworkActionClickListener implements View.OnClickListener {
    final HwCoverActivity activity;

    HomeworkActionClickListener(HwCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other type falls out of the switch, with no loading and no request.
        switch (activity.homework.resolveHomeworkType()) {
            case 14:
            case 18:
                activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
                activity.networkManager.loadVAppConfig(6, new VAppLaunchSixCallback(this));
                break;
            case 17:
                activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
                activity.networkManager.loadVAppConfig(11, new VAppLaunchSixCallback(this));
                break;
        }
    }
}
