/*
 * Handles the response to requesting a verification code for changing the password. On success and
 * on failure alike, it puts the home tabs underneath, opens the SMS page in mode 2, and closes
 * this page.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.TabActivity;

class PersonalInfoVerifyCallback implements ResponseListener<BaseResponse> {
    final PersonalInformationActivity activity;

    PersonalInfoVerifyCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        activity.hideLoading();
        // The 60-second type-1 countdown starts with no listener. A later start or setListener for
        // type 1 supplies one, because start only swaps the listener once a timer exists.
        CountdownTimers.getInstance().start(60,null,1);
        TabActivity.startClearTop(activity.mActivity);
        SendSmsCodeActivity.start(activity.mActivity, 2, activity.mobile);
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        TabActivity.startClearTop(activity.mActivity);
        SendSmsCodeActivity.start(activity.mActivity, 2, activity.mobile);
        activity.networkManager.handleError(e, tr);
        activity.finish();
    }
}
