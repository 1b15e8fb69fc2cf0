package com.zalbevia.teacher.activity;

import android.view.View;

/**
 * Hides the soft keyboard when the form's own background is tapped.
 */
class RootInnerClickListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;

    RootInnerClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard();
    }
}
