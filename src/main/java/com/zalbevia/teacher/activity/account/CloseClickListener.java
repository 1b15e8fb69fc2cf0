/*
 * Closes the SMS code page on tap and hides the soft keyboard first.
 */
package com.zalbevia.teacher.activity.account;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

class CloseClickListener implements View.OnClickListener {
    final SendSmsCodeActivity activity;

    CloseClickListener(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before finish so it does not stay open over the next screen.
        KeyboardUtils.hideSoftInput(activity.mActivity);
        activity.finish();
    }
}
