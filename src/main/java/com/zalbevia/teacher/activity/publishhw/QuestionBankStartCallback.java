/*
 * Handles the configuration reply for QuestionBankClickListener. On success it hides the loading
 * view and opens the reply's webPageUrl in VAPPWebViewActivity. On failure it hides the loading
 * view and passes the error to the network manager.
 */
package com.zalbevia.teacher.activity.publishhw;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.response.VAppConfigResponse;

class QuestionBankStartCallback implements ResponseListener {
    final QuestionBankClickListener owner;
    QuestionBankStartCallback(QuestionBankClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(BaseResponse data) {
        openWebPage((VAppConfigResponse) data);
    }

    public void openWebPage(VAppConfigResponse response) {
        owner.activity.hideLoading();
        VAPPWebViewActivity.Start(owner.activity.mActivity, response.vAppConfig.webPageUrl);
    }

    @Override
    public void onFailure(BaseException error, Throwable t) {
        // Loading is hidden before the error is reported, the reverse of the order used by the
        // book callbacks.
        owner.activity.hideLoading();
        owner.activity.networkManager.handleError(error, t);
    }
}
