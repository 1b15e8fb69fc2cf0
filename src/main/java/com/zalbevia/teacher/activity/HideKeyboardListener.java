/*
 * Click handler whose only action is asking LoginActivity to hide the soft keyboard, whatever view
 * was tapped.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class HideKeyboardListener implements View.OnClickListener {
    final LoginActivity activity;

    HideKeyboardListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.hideSoftKeyboard();
    }
}
