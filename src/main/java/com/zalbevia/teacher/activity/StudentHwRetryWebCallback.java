/*
 * Listener for the VApp config request with id 12 that StudentHwDisplayTask makes for homework
 * types 17 and 18: success hides the loading indicator and opens the returned web page with the
 * homework id, while failure hides it and passes the error to the network manager.
 */
package com.zalbevia.teacher.activity;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.response.VAppConfigResponse;

class StudentHwRetryWebCallback implements ResponseListener {

    final StudentHwDisplayTask parent;

    StudentHwRetryWebCallback(StudentHwDisplayTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        onVAppConfig((VAppConfigResponse) response);
    }

    public void onVAppConfig(VAppConfigResponse response) {
        // StudentHwDisplayTask showed the indicator before making the request, so both outcomes
        // must hide it.
        parent.parent.activity.hideLoading();

        VAppParams vAppParams = new VAppParams();
        vAppParams.studentHomeworkId = parent.homework.id;
        VAPPWebViewActivity.Start(parent.parent.activity.mActivity, response.vAppConfig.webPageUrl, vAppParams);
    }

    @Override
    public void onFailure(BaseException exception, Throwable throwable) {
        parent.parent.activity.hideLoading();
        parent.parent.activity.networkManager.handleError(exception, throwable);
    }
}
