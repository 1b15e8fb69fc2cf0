/*
 * Shows a transparent loading view and calls loadVAppConfig with 7. WebPageByIdCallback then opens
 * the configured page or reports the error.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class WebPageByIdClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;

    WebPageByIdClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadVAppConfig(7,
                new WebPageByIdCallback(this));
    }
}
