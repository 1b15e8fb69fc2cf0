/*
 * Retries the first page after a failure: hides the hint view first, then reloads page one with
 * the loading overlay.
 */
package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

class HintRetryClickListener implements View.OnClickListener {

    final RefreshBookListCallback owner;

    HintRetryClickListener(RefreshBookListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.hideHintView();
        owner.activity.loadFirstPage(true);
    }
}
