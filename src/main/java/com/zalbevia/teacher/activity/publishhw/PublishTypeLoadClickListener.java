/*
 * Shows a transparent loading view and requests the VApp config with code 8, handing the response
 * to a WebPageLoadCallback built around this listener.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class PublishTypeLoadClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;

    PublishTypeLoadClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadVAppConfig(8, new WebPageLoadCallback(this));
    }
}
