/*
 * Result handler for saving the first-login profile: success hides loading and opens the home tabs
 * through TabActivity.startClearTop; failure hides loading and passes the error to handleError.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class FirstLoginSaveCallback implements ResponseListener<BaseResponse> {

    final FirstLoginActivity activity;

    FirstLoginSaveCallback(FirstLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        // 跳转到首页
        TabActivity.startClearTop(activity);
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        activity.hideLoading();
        activity.networkManager.handleError(e, ex);
    }
}
