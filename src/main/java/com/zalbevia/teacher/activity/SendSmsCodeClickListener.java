/*
 * Starts the password-reset SMS flow from SettingActivity for the cached teacher's mobile number.
 */
package com.zalbevia.teacher.activity;

import android.view.View;

import com.zalbevia.teacher.activity.account.CountdownTimers;
import com.zalbevia.teacher.activity.account.SendSmsCodeActivity;
import com.zalbevia.teacher.manager.TeacherManager;

class SendSmsCodeClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SendSmsCodeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Stays empty when no cached teacher info or teacher exists, and that empty number is
        // still used below.
        String mobile = "";

        if (TeacherManager.getCachedInstance().getTeacherInfo()!=null && TeacherManager.getCachedInstance().getTeacherInfo().teacher!=null)
            mobile = TeacherManager.getCachedInstance().getTeacherInfo().teacher.mobile;

        // While countdown timer 1 runs, the screen opens directly and no new SMS is requested.
        if (CountdownTimers.getInstance().isRunning(1)) {
            SendSmsCodeActivity.start(activity.mActivity, 2, mobile);
            return;
        }

        // Hidden again by PasswordResetSmsCallback on both success and failure.
        activity.showLoading(null, LoadingStyle.STYLE_TRANSPARENT.intValue());
        // The callback keeps this listener and the number so it can reach the activity and reuse
        // the mobile for the next screen or the captcha.
        activity.networkManager.sendPasswordResetFastSms(mobile, new PasswordResetSmsCallback(this, mobile));
    }

}
