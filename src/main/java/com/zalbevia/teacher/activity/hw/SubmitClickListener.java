/*
 * Click listener that, when the activity's topics pass validation, shows a loading view and
 * requests the material bank with a BookDetailCallback.
 */
package com.zalbevia.teacher.activity.hw;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

/**
 * Submits the homework once its topics are valid.
 */
class SubmitClickListener implements View.OnClickListener {
    final HwContentActivity activity;

    SubmitClickListener(final HwContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Invalid topics send no request and show no loading view.
        if (activity.validateTopics()) {
            activity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
            activity.networkManager.loadMaterialBank(new BookDetailCallback(this));
        }
    }
}
