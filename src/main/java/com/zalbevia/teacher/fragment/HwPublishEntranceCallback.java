/*
 * Finishes the publish-entrance request made from the exercise settings click. Both outcomes hide
 * the loading indicator. Success opens the publish-type screen with the whole response; failure
 * goes to the shared error handler.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.activity.publishhw.SelectPublishTypeActivity;
import com.zalbevia.teacher.response.HwPublishEntranceV2Response;

class HwPublishEntranceCallback implements ResponseListener {

    HwPublishEntranceCallback(ExerciseSettingsClickListener outer) {
        this.outer = outer;
    }

    /**
     * The click listener that started the request; its fragment field gives access to the loading
     * indicator, the activity and the network manager.
     */
    ExerciseSettingsClickListener outer;


    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handlePublishEntrance((HwPublishEntranceV2Response) baseResponse);
    }


    public void handlePublishEntrance(HwPublishEntranceV2Response response) {
        outer.fragment.hideLoading();
        SelectPublishTypeActivity.start(outer.fragment.activity, response);

    }

    @Override
    public void onFailure(BaseException ex, Throwable throwable) {
        outer.fragment.hideLoading();
        outer.fragment.networkManager.handleError(ex, throwable);
    }
}
