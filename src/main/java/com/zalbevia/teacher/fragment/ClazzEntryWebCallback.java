/*
 * Finishes the class tab's web entrance. On a VApp config reply it hides the loading overlay and
 * opens the web view at the reply's page URL. On failure it hides the overlay and reports the
 * error.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.response.VAppConfigResponse;

class ClazzEntryWebCallback implements ResponseListener {
    final ClazzEntryClickListener owner;

    ClazzEntryWebCallback(ClazzEntryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        launchWebPage((VAppConfigResponse)response);
    }

    public void launchWebPage(VAppConfigResponse response) {
        // The overlay is hidden first on both paths, so it never stays up after the request
        // returns.
        owner.fragment.hideLoading();
        VAPPWebViewActivity.Start(owner.fragment.activity,response.vAppConfig.webPageUrl);
    }

    @Override
    public void onFailure(BaseException e, Throwable t) {
        owner.fragment.hideLoading();
        owner.fragment.networkManager.handleError(e, t);
    }
}
