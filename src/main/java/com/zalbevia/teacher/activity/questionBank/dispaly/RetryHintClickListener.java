/*
 * Retry action on the activity's error hint, reached through DetailCallback. It hides the hint,
 * shows the transparent loading overlay and calls loadBookDetail again.
 */
package com.zalbevia.teacher.activity.questionBank.dispaly;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class RetryHintClickListener implements View.OnClickListener {

    final DetailCallback owner;

    RetryHintClickListener(DetailCallback ownerClass) {
        this.owner = ownerClass;
    }

    @Override
    public void onClick(View v) {
        owner.activity.hideHintView();
        owner.activity.showLoading("", BaseActivity.STYLE_TRANSPARENT);
        owner.activity.loadBookDetail();
    }
}
