/*
 * Handles the password login response: success hides loading, passes the response to
 * teacherManager, shows a toast, routes the teacher onward and finishes the login screen; failure
 * hides loading and shows the error toast.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.TabActivity;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.vo.Teacher;

class LoginPasswordLoginCallback implements ResponseListener<LoginResponse> {
  final LoginPasswordActivity activity;

  LoginPasswordLoginCallback(LoginPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(LoginResponse loginResponse) {
    handleLoginResponse(loginResponse);
  }

  public void handleLoginResponse(LoginResponse loginResponse) {
    activity.hideLoading();
    activity.teacherManager.onLogin(loginResponse);
    activity.showText("登录成功");

    Teacher teacher = loginResponse.teacher;
    // Status 2 opens PersonalInformationActivity, prefilled with the returned profile and an empty
    // first string; any other status goes to TabActivity with clear-top.
    if (teacher.status == 2) {
      PersonalInformationActivity
          .start(activity, "", teacher.name, teacher.portraitUrl, teacher.sex, teacher.birthday, teacher.alias);
    } else {
      TabActivity.startClearTop(activity);
    }
    activity.finish();
  }

  @Override
  public void onFailure(BaseException e, Throwable tr) {
    activity.hideLoading();
    activity.networkManager.showErrorToast(e, tr);
  }
}
