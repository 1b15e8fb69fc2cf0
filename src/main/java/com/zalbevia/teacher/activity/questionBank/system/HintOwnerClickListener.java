package com.zalbevia.teacher.activity.questionBank.system;

import android.view.View;

/**
 * Hides the hint only when refreshLayout.autoRefresh() returns true. Otherwise the tap does
 * nothing.
 */
class HintOwnerClickListener implements View.OnClickListener {

    final RefreshBookListCallback owner;

    HintOwnerClickListener(RefreshBookListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.refreshLayout.autoRefresh())
            owner.activity.hideHintView();
    }
}
