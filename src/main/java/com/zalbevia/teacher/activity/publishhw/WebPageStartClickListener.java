/*
 * Shows a transparent loading view and calls loadVAppConfig with 10. WebPageStartCallback then
 * opens the configured page or reports the error.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class WebPageStartClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;
    WebPageStartClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadVAppConfig(10,
                new WebPageStartCallback(this));
    }
}
