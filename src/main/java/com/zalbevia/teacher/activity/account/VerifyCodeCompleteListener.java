/*
 * Sends a completed SMS code to the matching verification call on the SMS page.
 */
package com.zalbevia.teacher.activity.account;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.view.verifycodeview.VerifyCodeView;

class VerifyCodeCompleteListener implements VerifyCodeView.InputCompleteListener {
    final SendSmsCodeActivity activity;

    VerifyCodeCompleteListener(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputComplete(String text) {
        KeyboardUtils.hideSoftInput(activity.mActivity);
        // Type 0 uses verifyCode. Every other type uses verifyModifyCode.
        if (activity.type == 0)
            activity.verifyCode(text);
        else activity.verifyModifyCode(text);
    }
}
