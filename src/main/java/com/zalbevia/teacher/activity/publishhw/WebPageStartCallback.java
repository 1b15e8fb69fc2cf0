/*
 * Handles the configuration reply for WebPageStartClickListener. Success hides the loading view
 * and opens the reply's webPageUrl in VAPPWebViewActivity. Failure hides the loading view and
 * passes the error to the network manager.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.response.VAppConfigResponse;

class WebPageStartCallback implements ResponseListener {
    final WebPageStartClickListener owner;
    WebPageStartCallback(WebPageStartClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(BaseResponse data) {
        openWebPage((VAppConfigResponse) data);
    }

    /**
     * Reached from onSuccess once the reply has been cast to VAppConfigResponse.
     */
    public void openWebPage(VAppConfigResponse response) {
        owner.activity.hideLoading();
        VAPPWebViewActivity.Start(owner.activity.mActivity, response.vAppConfig.webPageUrl);
    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(error, t);
    }
}
