/*
 * Chooses the first screen after startup and then finishes the main activity. An unexpired
 * homepage image with a URL sends the user to the ad page. Otherwise a stored token leads either
 * to PersonalInformationActivity filled from the saved temporary teacher, if one is stored, or to
 * the tab home. With no token the login screen opens.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.activity.account.PersonalInformationActivity;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.vo.Teacher;
import com.zalbevia.util.StorageUtils;

class StartupRedirectTask implements Runnable {
    final MainActivity activity;

    StartupRedirectTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 处理最后打开的版本号
        if (GlobalSettings.isNewVersionSinceLastOpen(activity)) {
            GlobalSettings.saveLastOpenVersionCode(activity);
        }

        // 判断跳转逻辑
        Long now = System.currentTimeMillis();
        // A null expireTime counts as never expiring, and an expireTime equal to now already
        // counts as expired.
        if (activity.teacherManager.getHomepageImage() != null && activity.teacherManager.getHomepageImage().imgUrl != null &&
                (activity.teacherManager.getHomepageImage().expireTime == null || activity.teacherManager.getHomepageImage().expireTime > now)) {
            // 广告页
            AdActivity.start(activity);
        } else if (activity.teacherManager.hasToken()) {
            Teacher teacher = (Teacher) StorageUtils.getObject(activity.mActivity, "com_tiantian_teacher", "PERFECT_TEMP_INFO", Teacher.class);
            if (teacher != null) {
                PersonalInformationActivity.start(activity.mActivity, teacher.mobile, teacher.name, teacher.portraitUrl
                        , teacher.sex, teacher.birthday, teacher.alias);
            } else {
                // 主页
                TabActivity.start(activity);
            }
        } else {
            // 登录
            LoginSmsCodeActivity.start(activity);
        }

        // Runs after every branch, so the main activity is finished once the next screen has been
        // started.
        activity.finish();
    }
}
