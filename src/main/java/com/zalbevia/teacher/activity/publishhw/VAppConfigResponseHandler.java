/*
 * Handles the VApp config reply for VAppOpenClickListener: success hides loading and opens the
 * config's web page URL in VAPPWebViewActivity, while failure hides loading and passes the error
 * to the network manager.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.response.VAppConfigResponse;

class VAppConfigResponseHandler implements ResponseListener {
    final VAppOpenClickListener owner;

    VAppConfigResponseHandler(VAppOpenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast expects this request to answer with a VAppConfigResponse.
        openVAppWebPage((VAppConfigResponse) response);
    }

    public void openVAppWebPage(VAppConfigResponse response) {
        owner.activity.hideLoading();
        VAPPWebViewActivity.Start(owner.activity.mActivity, response.vAppConfig.webPageUrl);

    }

    @Override
    public void onFailure(BaseException e, Throwable throwable) {
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(e, throwable);
    }
}
