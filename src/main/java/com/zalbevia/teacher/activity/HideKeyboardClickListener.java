/*
 * Hides the soft keyboard when the view is clicked, delegating the work to
 * UpdateInfoActivity.hideSoftKeyboard.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    HideKeyboardClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard();
    }
}
