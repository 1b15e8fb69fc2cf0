/*
 * Result handler for the SMS verification step: success hides the loading view and animates the
 * pager to page 1; failure hides loading and passes the error to handleError, leaving the pager
 * where it is.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class ChangePwdVerifyCallback implements ResponseListener<BaseResponse> {

    final ChangePwdActivity activity;

    ChangePwdVerifyCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        // 切换到修改密码的界面
        activity.pager.setCurrentItem(1, true);
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        activity.hideLoading();
        activity.networkManager.handleError(e, ex);
    }
}
