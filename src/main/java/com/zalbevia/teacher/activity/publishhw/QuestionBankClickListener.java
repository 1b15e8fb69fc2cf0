/*
 * Shows a transparent loading view and calls loadVAppConfig with 18. QuestionBankStartCallback
 * then either opens the configured web page or reports the error.
 */
package com.zalbevia.teacher.activity.publishhw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class QuestionBankClickListener implements View.OnClickListener {
    final SelectPublishTypeActivity activity;
    QuestionBankClickListener(SelectPublishTypeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        activity.networkManager.loadVAppConfig(18,
                new QuestionBankStartCallback(this));
    }
}
