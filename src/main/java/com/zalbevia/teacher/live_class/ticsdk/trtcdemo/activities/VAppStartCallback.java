/*
 * Same flow as VAppLoadCallback but without a battle id. On success it creates pkWebView once,
 * adds it at full size to the root layout and loads the configured page with only the classroom
 * id. Failures show the network error toast, and the close event reaches closePk through
 * VAppCloseBridgeAlt.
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

class VAppStartCallback implements ResponseListener {

    final TICClassMainLandScopeActivity activity;

    VAppStartCallback(TICClassMainLandScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        startVApp((VAppConfigResponse) response);
    }

    public void startVApp(VAppConfigResponse response) {
        // An existing pkWebView causes the response to be ignored, so a second start does not add
        // another overlay.
        if (activity.pkWebView == null) {
            activity.pkWebView = new VAPPWebView(activity.mActivity);
            activity.pkWebView.setVappWebViewListener(new VAppCloseBridgeAlt(this));
            activity.pkWebView.getVappimModule().registerSupporter(activity);
            final RelativeLayout rootView = (RelativeLayout) activity.findViewById(R.id.root);
            rootView.addView(activity.pkWebView, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));

            final VAppParams vAppParams = new VAppParams();
            // battleId is left unset in the params here, unlike in VAppLoadCallback.
            vAppParams.classroomId = activity.classroom.id;
            activity.pkWebView.startLoadUrl(response.vAppConfig.webPageUrl, vAppParams);
        }

    }

    @Override
    public void onFailure(BaseException exception, Throwable thrown) {
        activity.networkManager.showErrorToast(exception, thrown);
    }
}
