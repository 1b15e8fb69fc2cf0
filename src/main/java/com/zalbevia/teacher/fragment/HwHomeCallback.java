/*
 * Handles the exercise home response. On success it stores the response on the fragment, refreshes
 * the homework section and starts the follow-up loads: unjudged count, unread count, hints,
 * entrance and event time. On failure it turns off pull-to-refresh and shows a network hint whose
 * retry hides the hint and calls loadData.
 */
package com.zalbevia.teacher.fragment;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.HwHomeResponse;

class HwHomeCallback implements ResponseListener {

    HwHomeCallback(TabExerciseFragment fragment) {
        this.fragment = fragment;
    }

    TabExerciseFragment fragment;

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        handleHwHome((HwHomeResponse) baseResponse);
    }

    public void handleHwHome(HwHomeResponse response) {
        fragment.dismissLoadingOverlay();
        // Stored before the calls below run.
        fragment.homeResponse = response;

        fragment.refreshHomework();
        fragment.loadUnjudgedCount();
        fragment.loadUnreadCount();
        fragment.loadHomeHints();

        fragment.loadEntrance();
        fragment.loadEventTime();

    }

    @Override
    public void onFailure(BaseException ex, Throwable throwable) {
        fragment.dismissLoadingOverlay();
        fragment.networkManager.handleError(ex, throwable);
        // Pull-to-refresh stays off while the failure hint covers the page.
        fragment.refreshLayout.setEnableRefresh(false);

        fragment.showHint(R.drawable.bg_nonenet, "", new HwHomeRetryListener(this));
    }

}
