package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

/**
 * The SMS code for registration was sent: the SMS page opens and the resend countdown starts from
 * now.
 */
class RegisterCallback implements ResponseListener<BaseResponse> {

    final RegOrForgetPwdActivity activity;

    RegisterCallback(RegOrForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        activity.showText("验证码已发送");
        activity.sessionTime = System.currentTimeMillis();
        activity.viewPager.setCurrentItem(1, true);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
