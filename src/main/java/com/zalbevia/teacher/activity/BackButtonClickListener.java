package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * The header's back button acts as the back key, so screens that handle back themselves keep
 * doing so.
 */
class BackButtonClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackButtonClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
