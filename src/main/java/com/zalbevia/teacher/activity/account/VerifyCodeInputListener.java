/*
 * Sends a completed SMS code to verifyModifyCode whatever the page type.
 */
package com.zalbevia.teacher.activity.account;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.view.verifycodeview.VerifyCodeView;

class VerifyCodeInputListener implements VerifyCodeView.InputCompleteListener {
    final SendSmsCodeActivity activity;

    VerifyCodeInputListener(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputComplete(String text) {
        // The keyboard is hidden before verification starts.
        KeyboardUtils.hideSoftInput(activity.mActivity);
        activity.verifyModifyCode(text);
    }
}
