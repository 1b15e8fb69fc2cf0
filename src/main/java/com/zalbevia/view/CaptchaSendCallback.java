/*
 * Result handler for the SMS request sent by CaptchaDialog.verifyCaptcha, used for both request
 * types.
 */
package com.zalbevia.view;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.util.ToastUtil;

class CaptchaSendCallback implements ResponseListener<BaseResponse> {
    final CaptchaDialog dialog;

    CaptchaSendCallback(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.hideLoading();
        dialog.dismiss();
        ToastUtil.showShort("短信发送成功，请注意查收");
        if (dialog.verifiedListener != null) {
            dialog.verifiedListener.onVerified();
        }
    }

    @Override
    public void onFailure(BaseException exp, Throwable throwable) {
        dialog.hideLoading();
        // On failure the server's message is shown, the input is cleared and a new captcha is
        // loaded, so a retry always uses a fresh image and timestamp.
        dialog.errorTipView.setText(exp.message);
        dialog.captchaInput.setText("");
        dialog.refreshCaptcha();
    }
}
