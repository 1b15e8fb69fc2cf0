/*
 * Click handler in AboutActivity that builds the feedback web page address from the API base URL
 * and opens it in LexueWebViewActivity under a fixed title.
 */
package com.zalbevia.teacher.activity;

import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.DeviceUtils;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.TeacherManager;

class FeedbackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    FeedbackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every "/api/" in the base URL is removed before the feedback path is appended, and the
        // query carries the app version, device model, SDK level and the cached teacher's token.
        String webUrl =  GlobalSettings.getApiBaseUrl(activity.mActivity).replace("/api/", "") + String.format("/web/student/feedback.vhtml?appVersion=%s&device=%s&deviceVersion=%s&platform=teacher&token=%s", GlobalSettings.getAppVersionName(activity.mActivity), DeviceUtils.getModel()+"", Build.VERSION.SDK_INT + "", TeacherManager.getCachedInstance().getToken());
        LexueWebViewActivity.start(activity.mActivity, webUrl, "问题反馈");
    }
}
