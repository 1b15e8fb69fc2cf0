/*
 * Listener for RequestVAppConfigTask's VApp config request: success opens the returned web page
 * with empty VAppParams, and failure passes the error to the network manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.response.VAppConfigResponse;

class VAppConfigCallback implements ResponseListener {

    final RequestVAppConfigTask task;

    VAppConfigCallback(RequestVAppConfigTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onVAppConfig((VAppConfigResponse) response);
    }

    public void onVAppConfig(VAppConfigResponse response) {
        // Unlike the student-homework callbacks, this one calls no hideLoading, because the task
        // shows no indicator; the params also carry no homework id.
        VAppParams vAppParams = new VAppParams();
        VAPPWebViewActivity.Start(task.activity.mActivity, response.vAppConfig.webPageUrl, vAppParams);
    }


    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        task.activity.networkManager.handleError(exception, throwable);
    }
}
