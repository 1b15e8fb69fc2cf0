/*
 * Handles the login response. It stores the session, then sends the teacher either to profile
 * completion or to the home tabs, and closes the SMS page.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;

class LoginCallback implements ResponseListener<LoginResponse> {
    final SendSmsCodeActivity activity;

    LoginCallback(SendSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResponse data) {
        activity.hideLoading();
        // The session is stored before any navigation, so the next screen already sees the
        // logged-in teacher.
        activity.teacherManager.onLogin(data);
        activity.showText("登录成功");

        Teacher guide = data.teacher;
        // A teacher with status 2 goes to the profile form, prefilled with the returned fields.
        // Any other status goes straight to the home tabs.
        if (guide.status == 2) {
            PersonalInformationActivity.start(activity.mActivity, guide.mobile, guide.name, guide.portraitUrl, guide.sex, guide.birthday, guide.alias);
        } else {
            TabActivity.startClearTop(activity.mActivity);
        }

        // The page closes on both paths, so Back does not return to code entry.
        activity.finish();
    }

    @Override
    public void onFailure(BaseException e, Throwable tr) {
        activity.hideLoading();
        // On failure the page stays open so the user can try again.
        activity.networkManager.handleError(e, tr);
    }
}
