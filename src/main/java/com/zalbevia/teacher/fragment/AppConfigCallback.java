/*
 * Shows the statistics web page once the app configuration arrives, and otherwise puts a network
 * hint on the owning fragment. Either way the loading overlay is dismissed first. The failure
 * hint's retry restarts the cached statistics load through AppConfigRetryListener.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.VAppConfigResponse;

class AppConfigCallback implements ResponseListener {

    AppConfigCallback(TabStudyStatFragment fragment) {
        this.fragment = fragment;
    }

    TabStudyStatFragment fragment;

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleAppConfig((VAppConfigResponse) baseResponse);
    }

    public void handleAppConfig(VAppConfigResponse response) {
        fragment.dismissLoadingOverlay();
        // The page address comes from the configuration response and loads into the fragment's own
        // web view, with no extra headers passed.
        fragment.webView.startLoadUrl(response.vAppConfig.webPageUrl, null);
    }

    @Override
    public void onFailure(BaseException ex, Throwable throwable) {
        fragment.dismissLoadingOverlay();
        fragment.networkManager.handleError(ex, throwable);

        // The retry listener keeps this callback so it can reach the fragment when tapped.
        fragment.showHint(fragment.hintView, R.drawable.bg_nonenet, new AppConfigRetryListener(this));
    }
}
