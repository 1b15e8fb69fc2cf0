/*
 * Click handler that only asks LoginActivity to hide its soft keyboard; the tapped view is
 * ignored.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class HideKeyboardOnClickListener implements View.OnClickListener {
    final LoginActivity activity;

    HideKeyboardOnClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.hideSoftKeyboard();
    }
}
