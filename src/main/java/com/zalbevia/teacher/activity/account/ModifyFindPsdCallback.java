/*
 * Handles the result of setting a new password. On success it drops the session, shows a message
 * that depends on type, and returns to password login.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.response.LoginResponse;

class ModifyFindPsdCallback implements ResponseListener<BaseResponse> {
    final ModifyFindPsdActivity activity;

    ModifyFindPsdCallback(ModifyFindPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.hideLoading();
        // The cast chooses the onLogin overload that takes a LoginResponse and passes it null.
        activity.teacherManager.onLogin((LoginResponse) null);
        // Type 1 shows "please log in". Other types show "please log in again".
        if (activity.type == 1)
            activity.showText("修改成功，请登录");
        else activity.showText("修改成功，请重新登录");
        LoginPasswordActivity.start(activity.mActivity);
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        // Errors go through the SMS-specific toast, not the general handleError.
        activity.networkManager.showSmsErrorToast(e, tr);
    }
}
