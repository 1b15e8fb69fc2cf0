/*
 * Result handler for the SMS request: success hides the loading view, shows a confirmation and
 * starts the timer task on the send button; failure hides loading, shows an error toast and
 * enables the send button again.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;

class ChangePwdSmsCallback implements ResponseListener<BaseResponse> {

    final ChangePwdActivity activity;

    ChangePwdSmsCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.hideLoading();
        activity.showText("短信发送成功，请注意查收");
        activity.startSmsTimerTask(activity.smsSendBtn);    // 启动计时任务定时更新短信验证按钮
    }

    @Override
    public void onFailure(BaseException e, Throwable ex) {
        activity.hideLoading();
        activity.networkManager.showErrorToast(e, ex);
        activity.smsSendBtn.setEnabled(true);
    }
}
