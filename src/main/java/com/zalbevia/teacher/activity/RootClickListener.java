package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Hides the soft keyboard when the screen's background is tapped.
 */
class RootClickListener implements View.OnClickListener {

    final BaseActivity activity;

    RootClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard();
    }
}
