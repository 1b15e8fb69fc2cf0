package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

/**
 * Receives the password change: the form closes on success and stays for another try on failure.
 */
class ChangePasswordCallback implements ResponseListener<BaseResponse> {

    final ModifyPasswordActivity activity;

    ChangePasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        activity.showText("修改成功");
        activity.finish();
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        activity.hideLoading();
        activity.networkManager.handleError(exception, throwable);
    }
}
