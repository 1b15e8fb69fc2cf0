/*
 * Shows a transparent loading view and requests the VApp config with code 2;
 * VAppConfigResponseHandler clears the loading view and opens the returned page.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class VAppOpenClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;

    VAppOpenClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadVAppConfig(2, new VAppConfigResponseHandler(this));
    }
}
