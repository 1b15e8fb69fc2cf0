/*
 * Network callback that handles a login response the same way as LoginCallback: it hides loading,
 * records the session, opens FirstLoginActivity for status 2 or TabActivity otherwise, and
 * finishes the login screen.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LoginResponse;

class LoginSuccessCallback implements ResponseListener {
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        LoginResponse loginResponse = (LoginResponse) response;
        handleLoginResponse(loginResponse);
    }

    public void handleLoginResponse(LoginResponse loginResponse) {
        activity.hideLoading();
        activity.teacherManager.onLogin(loginResponse);
        activity.showText("登录成功");
        if (loginResponse.teacher.status == 2) {
            FirstLoginActivity.start(activity);
        } else {
            TabActivity.startClearTop(activity);
        }
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        activity.networkManager.handleError(e, t);
        activity.hideLoading();
    }
}
