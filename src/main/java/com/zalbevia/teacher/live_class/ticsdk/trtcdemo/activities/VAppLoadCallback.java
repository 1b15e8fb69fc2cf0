/*
 * Handles the VApp config response for a battle. On success it creates the pk web view once, lays
 * it over the root layout at full size and loads the configured page with the classroom and battle
 * ids. On failure it shows the network error toast. The web view's close event reaches closePk
 * through VAppCloseBridge.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.VAPPWebView;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.response.VAppConfigResponse;

class VAppLoadCallback implements ResponseListener {

    final TICClassMainLandScopeActivity activity;
    final Long battleId;

    VAppLoadCallback(TICClassMainLandScopeActivity activity, Long battleId) {
        this.activity = activity;
        this.battleId = battleId;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        startVApp((VAppConfigResponse) response);
    }

    public void startVApp(VAppConfigResponse response) {
        // If activity.pkWebView already exists the response is ignored, so only one VApp overlay
        // is added at a time.
        if (activity.pkWebView == null) {
            activity.pkWebView = new VAPPWebView(activity.mActivity);
            // The close listener and the supporter are set before startLoadUrl, so events from the
            // page already have a target.
            activity.pkWebView.setVappWebViewListener(new VAppCloseBridge(this));
            activity.pkWebView.getVappimModule().registerSupporter(activity);
            final RelativeLayout rootView = (RelativeLayout) activity.findViewById(R.id.root);
            rootView.addView(activity.pkWebView, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
            final VAppParams vAppParams = new VAppParams();
            vAppParams.classroomId = activity.classroom.id;
            vAppParams.battleId = battleId;
            activity.pkWebView.startLoadUrl(response.vAppConfig.webPageUrl, vAppParams);
        }
    }

    @Override
    public void onFailure(BaseException exception, Throwable thrown) {
        activity.networkManager.showErrorToast(exception, thrown);
    }
}
