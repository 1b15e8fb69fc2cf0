/*
 * Click handler that reaches the activity through the step pager adapter and hands off to its
 * submitNewPassword.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

class ChangePwdClickSubmitListener implements View.OnClickListener {

    final ChangePwdActivity.StepPagerAdapter host;

    ChangePwdClickSubmitListener(ChangePwdActivity.StepPagerAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.submitNewPassword();    // 点击提交按钮提交修改密码申请
    }
}
