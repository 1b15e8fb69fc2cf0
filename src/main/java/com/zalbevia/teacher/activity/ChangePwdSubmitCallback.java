/*
 * Result handler for the new-password submission: on success it resets the teacher's login with a
 * null response, asks the user to log in again, opens LoginSmsCodeActivity and finishes this
 * screen; on failure it only shows an error toast.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.response.LoginResponse;

class ChangePwdSubmitCallback implements ResponseListener<BaseResponse> {

    final ChangePwdActivity activity;

    ChangePwdSubmitCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast on null selects the onLogin overload that takes a LoginResponse.
        activity.teacherManager.onLogin((LoginResponse)null);  // 清理旧的登录信息
        activity.showText("修改成功，请重新登录");
        LoginSmsCodeActivity.start(activity);  // 重新进入登录流程
        activity.hideLoading();
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        activity.networkManager.showErrorToast(e, ex);
        activity.hideLoading();
    }
}
