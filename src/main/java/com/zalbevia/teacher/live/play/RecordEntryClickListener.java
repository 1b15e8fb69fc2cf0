/*
 * A tap shows a transparent loading view and requests the certificate check; RecordCheckCallback
 * hides the view again.
 */
package com.zalbevia.teacher.live.play;

import android.view.View;

import com.zalbevia.teacher.activity.BaseActivity;

class RecordEntryClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;

    RecordEntryClickListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        liveActivity.showLoading(null, BaseActivity.STYLE_TRANSPARENT);
        liveActivity.networkManager.checkCert(new RecordCheckCallback(this));
    }
}
