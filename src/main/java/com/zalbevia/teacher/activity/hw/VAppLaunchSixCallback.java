/*
 * Opens VAPPWebViewActivity for the cover's class homework once HomeworkActionClickListener's
 * config request answers. It passes the returned page URL and sets classHomeworkId on VAppParams;
 * failure hides loading and reports the error.
 */
package com.zalbevia.teacher.activity.hw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.response.VAppConfigResponse;

/**
 * Handles the config-6 and config-11 responses. The unchecked cast means any other response type
 * throws ClassCastException.
 */
class VAppLaunchSixCallback implements ResponseListener {
    /**
     * The click listener that made the request; its activity supplies the loading overlay, the
     * network manager and the homework id.
     */
    final HomeworkActionClickListener owner;

    VAppLaunchSixCallback(HomeworkActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        launchVApp((VAppConfigResponse) response);
    }

    public void launchVApp(VAppConfigResponse response) {
        owner.activity.hideLoading();
        VAppParams params = new VAppParams();
        params.classHomeworkId = owner.activity.homework.id;
        // The page opens only after loading has been hidden above.
        VAPPWebViewActivity.Start(owner.activity.mActivity, response.vAppConfig.webPageUrl, params);
    }

    @Override
    public void onFailure(BaseException exception, Throwable exceptionDetail) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(exception, exceptionDetail);
    }
}
