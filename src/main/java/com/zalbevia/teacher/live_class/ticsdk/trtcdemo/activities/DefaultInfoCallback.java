/*
 * Handles the default-settings request of LiveClassCreateActivity. On success it stores the
 * default cover URLs and shows the form and confirm button. On failure it reports the error and
 * shows a no-network hint whose retry calls loadSettings again.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.view.View;

import com.zalbevia.network.BaseException;
import com.zalbevia.network.BaseResponse;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.response.ClassDefaultInfoResponse;

class DefaultInfoCallback implements ResponseListener {
    final LiveClassCreateActivity activity;

    DefaultInfoCallback(LiveClassCreateActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(BaseResponse response) {
        handleDefaultInfo((ClassDefaultInfoResponse)response);
    }

    public void onFailure(BaseException e, Throwable t) {
        this.activity.hideLoading();
        this.activity.networkManager.handleError(e, t);
        this.activity.showHintView(R.drawable.bg_nonenet, new RetryDefaultInfoClickListener(this));
    }

    public void handleDefaultInfo(ClassDefaultInfoResponse response) {
        this.activity.hideLoading();
        // Clears any no-network hint left over from an earlier failed attempt.
        this.activity.hideHintView();
        // labels is later passed to the media picker by CoverClickListener.
        this.activity.labels = response.defaultCoverUrls;
        this.activity.scrollView.setVisibility(View.VISIBLE);
        this.activity.confirmButton.setVisibility(View.VISIBLE);
    }
}
