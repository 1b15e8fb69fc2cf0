/*
 * Starts mobile verification from the initial-password dialog.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

class ModifyPasswordClickListener implements View.OnClickListener {
    final PersonalInfoCallback callback;

    ModifyPasswordClickListener(PersonalInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Calls verifyMobile, whose result PersonalInfoVerifyCallback handles.
        callback.activity.verifyMobile();
    }
}
